/*
 * Wraps an empty, read-only nested body.
 */
package com.torderel.cashbox_net_lib_v1.request.guide

data class IsShowGuideJudgeRequestBody(
    val requestBody: RequestBody
) {
    /**
     * Not a data class, so instances are equal only by identity.
     */
    class RequestBody
}

/*
 * Wraps an instance of the empty nested RequestBody class, so this payload carries no data fields.
 */
package com.torderel.cashbox_net_lib.request.guide

data class IsShowGuideJudgeRequestBody(val requestBody: RequestBody) {

    class RequestBody
}

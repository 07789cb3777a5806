/*
 * Wraps a nullable account and user token in a nested request body.
 */
package com.torderel.cashbox_net_lib_v1.request.logout

data class LogoutBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var account: String?,
        var userToken: String?
    )
}

/*
 * Wraps a nullable RequestBody whose oldPassword and userToken may also be null.
 */
package com.torderel.cashbox_net_lib_v1.request.password

data class CheckLoginPasswordBody(

        var requestBody: RequestBody?

) {

    data class RequestBody(
            var oldPassword: String?,
            var userToken: String?
    )
}

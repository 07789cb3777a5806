/*
 * Outer payload nests a RequestBody of four nullable, mutable string fields sent together.
 */
package com.torderel.cashbox_net_lib_v1.request.area

data class SceneMessageCallbackBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var serviceId: String?,
        var behavior: String?,
        var msgId: String?,
        var userToken: String?
    )
}

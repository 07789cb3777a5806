/*
 * Wraps nullable system type, business type and user token with a free-form Gson JsonObject in a
 * nested request body.
 */
package com.torderel.cashbox_net_lib_v1.request.face

import com.google.gson.JsonObject

data class TencentFaceBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var sysType: String?,
        var needReplaceParam: JsonObject?,
        var businessType: String?,
        var userToken: String?
    )
}

/*
 * Wraps a nested RequestBody carrying one nullable, mutable area string.
 */
package com.torderel.cashbox_net_lib_v1.request.area

data class AreaGetConfigUpdateIdRequestBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var area: String?
    )
}

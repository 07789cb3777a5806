/*
 * Wraps a nullable device ID and user token in a nested request body.
 */
package com.torderel.cashbox_net_lib_v1.request.device

data class RecordMchtDeviceBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var deviceId: String?,
        var userToken: String?
    )
}

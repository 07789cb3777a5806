/*
 * Mutable holder pairing a nullable user token with a nullable device id.
 */
package com.torderel.cashbox_net_lib.request.device

data class RecordMchtDeviceBody(
    var userToken: String?,
    var deviceId: String?
)

package com.torderel.cashbox_net_lib.request.ad

/**
 * Ads of one placement (adLocation) for this client version, region and user.
 */
data class AdBody(
    var adLocation: String,
    var clientVersion: String?,
    var province: String?,
    var city: String?,
    var userToken: String?
)

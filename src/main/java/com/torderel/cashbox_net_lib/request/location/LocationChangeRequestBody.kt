/*
 * Groups four nullable, mutable strings: a token, two region codes and a source.
 */
package com.torderel.cashbox_net_lib.request.location

data class LocationChangeRequestBody(
    var userToken: String?,
    var regionCode: String?,
    var appRegionCode: String?,
    var source: String?
)

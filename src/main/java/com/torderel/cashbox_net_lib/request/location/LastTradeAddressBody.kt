/*
 * Groups nullable userToken, source and appRegionCode values; any of them may be left null.
 */
package com.torderel.cashbox_net_lib.request.location

data class LastTradeAddressBody(
    var userToken: String?,
    var source: String?,
    /**
     * 区域编码
     */
    var appRegionCode: String?
)

/*
 * Builds the ad-fetch request, nesting a RequestBody under requestBody; the companion's public
 * location codes supply its adLocation.
 */
package com.torderel.cashbox_net_lib_v1.request.ad

/**
 * 公共方法-获取广告图 requestBody
 */
data class AdBody(
    var requestBody: RequestBody
) {
    /**
     * serviceId and terminalType default to private constants, so callers supply only location,
     * client version, and the nullable province, city and amount.
     */
    data class RequestBody(
        var serviceId: String = SERVICE_ID,
        var adLocation: String,
        var clientVersion: String,
        var province: String?,
        var city: String?,
        var terminalType: String = TERMINAL_TYPE_ANDROID,
        var amount: String?
    )

    companion object {
        //服务ID
        private const val SERVICE_ID = "CASHBOX_GET_ADS"

        //广告位置: 支付成功
        const val AD_LOCATION_PAY_SUCCESS = "1"

        //广告位置: 支付失败
        const val AD_LOCATION_PAY_FAILED = "2"

        //广告位置: 首页弹窗
        const val AD_LOCATION_HOME_POP_AD = "3"

        //广告位置: 支付成功弹窗
        const val AD_LOCATION_PAY_SUCCESS_DIALOG = "7"

        //终端类型: 1-Android
        private const val TERMINAL_TYPE_ANDROID = "1"
    }

}

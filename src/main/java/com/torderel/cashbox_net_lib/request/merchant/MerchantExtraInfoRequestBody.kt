/*
 * Holds four non-null strings that select which merchant extra data to query, with extraKey naming
 * the kind.
 */
package com.torderel.cashbox_net_lib.request.merchant

data class MerchantExtraInfoRequestBody(
    var userToken: String,
    /**
     * 查询的类型：
     * cashboxCIM:查询是否需要人脸识别，
     * cashboxCouponAndIntegral:查询优惠券以及积分
     */
    var extraKey: String,
    var source: String,
    var sysType: String
) {

    /**
     * Provides the two literal extraKey values so callers need not type the strings by hand.
     */
    companion object {
        const val EXTRA_KEY_CASHBOX_CIM ="cashboxCIM"
        const val EXTRA_KEY_CASHBOX_COUPON_AND_INTEGRAL = "cashboxCouponAndIntegral"
    }
}

/*
 * Carries a user token, an extra key and a source, all non-null; the companion supplies two
 * predefined extra-key values.
 */
package com.torderel.cashbox_net_lib_v1.request.merchant

data class MerchantExtraInfoRequestBody(
        var userToken: String,
        var extraKey: String,
        var source: String
) {
    companion object {
        const val EXTRA_KEY_CASHBOX_CIM: String = "cashboxCIM"
        const val EXTRA_KEY_CASHBOX_COUPON_AND_INTEGRAL: String = "cashboxCouponAndIntegral"
    }

}

/*
 * Extends CashBoxResponse with one optional payload, data, which defaults to null; the nested Data
 * holds the coupon count, flags, balance text and skip URLs.
 */
package com.torderel.cashbox_net_lib_v1.response.merchant

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

/*
 * @description  商户额外信息查询响应
 */
data class MerchantExtraInfoResponse(
        var data: Data? = null
) : CashBoxResponse() {
    /**
     * No property here has a default, so each must be passed when building Data directly.
     */
    data class Data(
            var mchtCouponCount: Int?,
            var hasNew: Boolean?,
            var integralCornerMarker: String?,
            var integral: String?,
            var couponSkipUrl: String?,
            var integralSkipUrl: String?,
            var rewardSkipUrl: String?,
            var balance: String?
    )
}

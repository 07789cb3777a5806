/*
 * Carries one nullable ad config: the ad source named by sdkFlag, a show count, and image and
 * click-through URLs.
 */
package com.torderel.cashbox_net_lib.response.guide

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class AdvertiseResponse(
    var data: Data?
) : BaseSuccess1Response() {
    data class Data(
        var sdkFlag: String?,
        var showTimes: Int?,
        var imgUrl: String?,
        var skipUrl: String?
    ) {
        companion object {
            const val SDK_FLAG_GDT = "gdt"   //广点通
            const val SDK_FLAG_LR = "lr"
            const val SDK_FLAG_CASHBOX = "cashbox"
            /**
             * This is the literal text "null", not a Kotlin null, so a missing sdkFlag does not
             * match it.
             */
            const val SDK_FLAG_NULL = "null"
        }
    }
}

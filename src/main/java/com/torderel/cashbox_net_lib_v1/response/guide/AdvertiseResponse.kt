/*
 * Advertise response with all-nullable fields, where sdkFlag defaults to null so it can be
 * omitted.
 */
package com.torderel.cashbox_net_lib_v1.response.guide

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class AdvertiseResponse(var tcSwitch: String?, var imgUrl: String?, var showTimes: String?, var redirectUrl: String?, var reShowWaitTimes: Int?, var sdkFlag: String? = null) : CashBoxResponse() {

    companion object {
        /**
         * sdkFlag is a String, so these codes match as text, not numbers.
         */
        const val SDK_FLAG_NORMAL = "0"
        const val SDK_FLAG_TENCENT = "1"
        const val SDK_FLAG_FULISHE = "2"
    }
}

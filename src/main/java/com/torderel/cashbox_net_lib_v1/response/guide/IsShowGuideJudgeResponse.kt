/*
 * Holds a service item key and a string flag saying whether its guide shows.
 */
package com.torderel.cashbox_net_lib_v1.response.guide

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class IsShowGuideJudgeResponse(
        var serviceItemKey: String?,
        var isShow: String?
) : CashBoxResponse() {
        companion object {
                /**
                 * isShow is compared as a string, never a number.
                 */
                const val SHOW_GUIDE = "1"
        }
}

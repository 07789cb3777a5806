package com.torderel.cashbox_net_lib.response.guide

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class AdvertiseResponseV2(
    var data: List<Data>?
) : BaseSuccess1Response() {

    // Equality and hash code come from the base class, not from the data properties
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * @param moduleId 广告模块id
     * @param iosAdPlacementId iOS广点通广告id
     * @param androidAdPlacementId 安卓广点通广告id
     */
    data class Data(
        var sdkFlag: String?,
        var reShowWaitTimes: Int?,
        var imgUrl: String?,
        var skipUrl: String?,
        var isMoreView: String?,
        var moduleId: String?,
        var iosAdPlacementId: String?,
        var androidAdPlacementId: String?
    ) {
        // Equality and hash code are identity-based, not from the data properties
        override fun equals(other: Any?): Boolean {
            // Two Data objects with equal fields are still unequal, so sets and list lookups match
            // only the same instance.
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        companion object {
            //默认的等待时间
            const val DEFAULT_RE_SHOW_WAIT_TIMES = 10

            const val SDK_FLAG_GDT = "gdt"   //广点通
            const val SDK_FLAG_CASHBOX = "cashbox"
            /**
             * The text "null"; a sdkFlag that is really null does not match it.
             */
            const val SDK_FLAG_NULL = "null"
            const val SDK_FLAG_AD_UN_KNOW = "sdk_flag_ad_un_know" // 未匹配到广告类型
            const val SDK_FLAG_LR = "lr"

            //控制广告界面多次显示。1-不控制，始终显示；2-当日不显示；0-永久不显示
            const val IS_MORE_VIEW_MULTI = "1"
            /**
             * These codes are strings, so isMoreView is compared as text; null matches none of the
             * three.
             */
            const val IS_MORE_VIEW_DAY = "2"
            const val IS_MORE_VIEW_ONCE = "0"
        }
    }
}

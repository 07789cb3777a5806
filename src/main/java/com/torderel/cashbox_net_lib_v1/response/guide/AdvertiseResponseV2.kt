/*
 * Ad-list response holding nullable Data entries; both classes route equals and hashCode to their
 * supertypes instead of generated field comparison.
 */
package com.torderel.cashbox_net_lib_v1.response.guide

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class AdvertiseResponseV2(var adList: List<Data>?) : CashBoxResponse() {

    /**
     * Defers to CashBoxResponse, so adList plays no part in equality or hashing.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    data class Data(var sdkFlag: String?, var reShowWaitTimes: Int?, var imgUrl: String?, var skipUrl: String?, var isMoreView: String?, var moduleId: String?, var iosAdPlacementId: String?, var androidAdPlacementId: String?) {

        /**
         * Super here is Any, so two Data instances are equal only when they are the same object.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        companion object {
            const val SDK_FLAG_CASHBOX = "cashbox"
            const val SDK_FLAG_GDT = "gdt"
            const val SDK_FLAG_LR = "lr"
            const val IS_MORE_VIEW_MULTI = "1"
            const val IS_MORE_VIEW_ONCE = "0"
            const val IS_MORE_VIEW_DAY = "2"

            /**
             * The literal text "null", so a Kotlin-null sdkFlag never equals it.
             */
            const val SDK_FLAG_NULL = "null"
            const val SDK_FLAG_AD_UN_KNOW = "sdk_flag_ad_un_know"

        }
    }
}

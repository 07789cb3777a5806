/*
 * Models an ad response whose payload is a nullable list of lists of ad items, plus string codes
 * for item fields. The outer class hands equality and hashing to its base class, so its data list
 * never takes part in them. Each item instead compares and hashes by every one of its fields.
 */
package com.torderel.cashbox_net_lib.response.ad

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * The explicit equals and hashCode below replace the data-class versions, so two responses with
 * equal data lists are not equal for that reason alone.
 */
data class AdResponse(
        var data: List<List<AdItemResponse>>? = null
): BaseSuccess1Response() {

    // Identity-based equality, as in the base class
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Delegates to the base class so that hashCode matches the delegated equals.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * The three placement fields with no default must be passed to every constructor call, though
     * null is allowed for each.
     */
    data class AdItemResponse (
            /**
             * 广告id
             */
            var adId: String? = null,
            /**
             * 广告名称
             */
            var name: String? = null,
            /**
             * 广告url
             */
            var imageUrl: String? = null,
            /**
             * 广告参数
             */
            var skipUrl: String? = null,
            /**
             * 文本内容
             */
            var textContent: String? = null,
            /**
             * 角标类型 1:多个角标（数据真实）、2:单文本（按天数来显示），0:，没有
             */
            var isMoreView: String? = null,
            /**
             * 活动开始时间
             */
            var beginDate: Long? = null,
            /**
             * 活动结束时间
             */
            var endDate: Long? = null,
            /**
             * 广告类型
             */
            var paramType: String? = null,
            /**
             * Android 第三方广告标识
             */
            var sdkAdFlag: String? = null,
            /**
             * 模块，newbie 新用户模块
             */
            var moduleType: String? = null,
            /**
             * 副标题
             */
            var subtitle: String? = null,
            /**
             * 按钮名字
             */
            var buttonName: String? = null,
            /**
             * ios广告ID
             */
            var iosAdPlacementId: String?,
            /**
             * 安卓广告ID
             */
            var androidAdPlacementId: String?,
            /**
             * 备用广告ID
             */
            var expand1: String?,
            /**
             * 广告标签
             */
            var adTags: List<String>? = null
    ) {
        // Value-based equality over all fields
        override fun equals(other: Any?): Boolean {
            // Two items with identical fields are equal.
            if (this === other) return true
            // Rejecting null and other types first lets other be smart-cast for the field
            // comparisons below.
            if (other !is AdItemResponse) return false
            // adTags is compared element by element, and the nullable Long dates are compared by
            // value, so two nulls match.
            return adId == other.adId && name == other.name && imageUrl == other.imageUrl &&
                    skipUrl == other.skipUrl && textContent == other.textContent &&
                    isMoreView == other.isMoreView && beginDate == other.beginDate &&
                    endDate == other.endDate && paramType == other.paramType &&
                    sdkAdFlag == other.sdkAdFlag && moduleType == other.moduleType &&
                    subtitle == other.subtitle && buttonName == other.buttonName &&
                    iosAdPlacementId == other.iosAdPlacementId &&
                    androidAdPlacementId == other.androidAdPlacementId &&
                    expand1 == other.expand1 && adTags == other.adTags
        }

        override fun hashCode(): Int {
            // Wrapping the same 17 fields in a list reuses List.hashCode, which counts null as 0,
            // so items that are equal always get equal hashes.
            return listOf(adId, name, imageUrl, skipUrl, textContent, isMoreView, beginDate, endDate,
                    paramType, sdkAdFlag, moduleType, subtitle, buttonName, iosAdPlacementId,
                    androidAdPlacementId, expand1, adTags).hashCode()
        }

        /**
         * The badge, SDK and module codes are strings, so checks on isMoreView and the other
         * fields compare text such as "1", not numbers.
         */
        companion object {
            /**
             * 默认广告id
             */
            const val DEFAULT_AD_ID = "defaultAdId"

            /**
             * 角标类型 0:没有
             */
            const val IS_MORE_VIEW_ONE = "0"
            /**
             * 角标类型  1:多个角标（数据真实）、
             */
            const val IS_MORE_VIEW_MULTI = "1"
            /**
             *  角标类型  2:单文本（按天数来显示）
             */
            const val IS_MORE_VIEW_DAY = "2"

            /**
             * 广告类型 lr:android 第3方 联仁广告
             */
            const val SDK_AD_FLAG_LAN_REN_AD = "lr"

            /**
             * 模块 newbie 新用户模块
             */
            const val MODULE_TYPE_NEW_MERCHANT = "newbie"
        }
    }
}

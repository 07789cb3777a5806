/*
 * Holds an ad response whose areaUpdateInfosList is a list of groups, each a list of
 * AdItemResponse entries. Both classes replace the data-class equals and hashCode with their
 * supertype's, so field values do not decide equality. AdItemResponse's companion holds string
 * codes for isMoreView and sdkAdFlag, plus a default adId value.
 */
package com.torderel.cashbox_net_lib.response.ad.v1

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * 广告返回的结果
 */
data class AdResponse(
        // 这里使用List<List<XX>>
        var areaUpdateInfosList: List<List<AdItemResponse>>? = null) : BaseSuccess1Response() {

    // 使用父类的相等性判断，而不是按字段比较
    override fun equals(other: Any?): Boolean {
        // The generated comparison of areaUpdateInfosList is bypassed, so that list plays no part
        // in equality.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * The last three properties have no default, so every constructor call must pass
     * iosAdPlacementId, androidAdPlacementId and expand1, even if only as null.
     */
    data class AdItemResponse(
            // 广告ID
            var adId: String? = null,
            // 广告名称
            var name: String? = null,
            // 广告图层URL
            var imageUrl: String? = null,
            // 跳转URL
            var skipUrl: String? = null,
            // 文本内容
            var textContent: String? = null,
            // 是否多业务，0：否 1：是 2:每天
            var isMoreView: String? = null,
            // 开始时间
            var beginDate: Long? = null,
            // 结束时间
            var endDate: Long? = null,
            // 外链跳转参数
            var paramType: String? = null,
            // sdk广告标识
            var sdkAdFlag: String? = null,
            // 模块类型
            var moduleType: String? = null,
            // 副标题
            var subtitle: String? = null,
            // 按钮名称
            var buttonName: String? = null,
            // ios广告id
            var iosAdPlacementId: String?,
            // android广告id
            var androidAdPlacementId: String?,
            // 预留字段
            var expand1: String?) {

        // 使用父类的相等性判断，而不是按字段比较
        override fun equals(other: Any?): Boolean {
            // The supertype here is Any, so two items with identical fields are unequal unless
            // they are the same instance.
            return super.equals(other)
        }

        /**
         * This is the identity hash, matching the identity equals above, so sets and map keys
         * collapse items only when they are the same reference.
         */
        override fun hashCode(): Int {
            return super.hashCode()
        }

        companion object {
            // 每天显示
            const val IS_MORE_VIEW_DAY = "2"
            // 多业务
            const val IS_MORE_VIEW_MULTI = "1"
            // 一次性
            const val IS_MORE_VIEW_ONE = "0"
            // sdk广告
            const val SDK_AD_FLAG_LAN_REN_AD = "lr"
            // 广告id默认值
            const val DEFAULT_AD_ID = "defaultAdId"
        }
    }
}

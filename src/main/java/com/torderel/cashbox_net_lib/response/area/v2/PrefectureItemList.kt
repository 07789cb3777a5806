/*
 * Holds one area item, with every field nullable and defaulting to null so any of them can be
 * absent. The companion groups string constants for skip URLs, URL schemes and hosts, provider and
 * type values, and the package, activity and parameter names of two other apps.
 */
package com.torderel.cashbox_net_lib.response.area.v2

/**
 * With a default on every parameter, Kotlin also emits a no-argument constructor for this class.
 */
data class PrefectureItemList(
    /**
     * 专区名称
     */
    var itemTip: String? = null,
    /**
     * 专区跳转链接
     */
    var itemSkipUrl: String? = null,
    /**
     * 图片类型
     */
    var itemType: String? = null,
    /**
     * 专区图标
     */
    var imageMainIconUrl: String? = null,
    /**
     * 业务类型：app/h5
     */
    var itemParamType: String? = null,
    /**
     * APP
     * 专区中文名称
     */
    var itemName: String? = null,
    /**
     * 排序字段
     */
    var sortOrder: Double? = null,
    /**
     * 有效期开始日
     */
    var beginDate: Long? = null,
    /**
     * 有效期结束日
     */
    var endDate: Long? = null,
    /**
     * 图片来源local
     */
    var source: String? = null,
    /**
     * 业务所属产品
     */
    var itemProvider: String? = null,
    /**
     * 角标样式ENUM
     */
    var badge: String? = null,
    var width: String? = null,
    var height: String? = null
) {
    /**
     * Being const, these compile to static final fields on PrefectureItemList, which Java can read
     * without going through Companion.
     */
    companion object {
        // 本地url
        const val ITEM_SKIP_URL_HOST_OPEN_CASHBOX_APP = "local:openCashbox" // 通知唤醒app
        const val ITEM_SKIP_URL_HOST_THIRD_APP = "local:fromThirdApp" // 通知打开第三方app
        const val ITEM_SKIP_URL_OPEN_MERCHANT = "local://submitMerchantInfo"// 入驻微信一站式
        /**
         * Uses the torderel scheme rather than local; its host is about.
         */
        const val ITEM_SKIP_URL_ABOUT = "torderel://about"// 关于
        const val ITEM_SKIP_URL_FULL_HOME_PAGE = "local://homepage"// 跳转app完整首页
        const val ITEM_SKIP_URL_CONTACT_SERVICE = "local://contactService"// 联系客服

        // 魔连接-跳转链接类型 供app区分，自处理
        const val ITEM_SKIP_URL_SCHEMA_TORDEREL = "torderel"// 本地跳转
        const val ITEM_SKIP_URL_SCHEMA_HTTP = "http"// http链接
        const val ITEM_SKIP_URL_SCHEMA_HTTPS = "https"// https链接

        // 魔连接-跳转链接类型 关于
        /**刷卡试刷*/
        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD = "slideCard"

        /**NFC刷卡试刷*/
        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD_NFC = "slideCardNfc"

        /**拨打专属客服*/
        const val ITEM_SKIP_URL_SCHEMA_HOST_CALL_CENTER = "callCenter"

        /**升级mpos*/
        const val ITEM_SKIP_URL_SCHEMA_HOST_UPGRADE_MPOS = "upgradeMPOS"

        // 魔连接-参数 供app区分链接类型，自处理
        const val ITEM_PROVIDER_SDK = "thirdSquare"
        const val ITEM_TYPE_HNBC = "hnbc"
        const val SKIP_URL_FU_LI_SHE = "local://openFls"

        // 开店宝
        const val CASHBOX_APP_PACKAGE_NAME = "com.torderel.minicashbox"
        const val CASHBOX_APP_NAVIGATE_ACTIVITY = "com.torderel.minicashbox.ui.guide.GuideActivity"

        // 薇旺宝
        const val VER_SHOP_APP_PACKAGE_NAME = "com.torderel.veishop"
        const val VER_SHOP_APP_NAVIGATE_ACTIVITY = "com.torderel.veishop.push.PushMainActivity"
        const val VER_SHOP_PARAMS_FORWARD_TYPE = "forwardType"
        const val VER_SHOP_PARAMS_DOWNLOAD_PAGE = "downloadPage"
        const val VER_SHOP_PARAMS_ITEM_ID = "itemId"
        const val VER_SHOP_PARAMS_PUSH_ID = "pushId"
    }
}

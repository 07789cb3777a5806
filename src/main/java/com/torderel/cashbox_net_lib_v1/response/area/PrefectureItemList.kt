/*
 * Describes one content entry inside a module, with its text, image, skip URL, time window and
 * optional callback data. Every field is nullable and defaults to null, so an entry can be built
 * with no arguments and each reader has to handle missing values. ItemModule filters these entries
 * using beginDate and endDate. The companion object collects the fixed strings for skip URL
 * schemes and hosts, item types, providers and launch parameters.
 */
package com.torderel.cashbox_net_lib_v1.response.area

//所属元件内容列表
data class PrefectureItemList(
        var itemTip: String? = null,
        var itemSkipUrl: String? = null,//skip链接
        var itemType: String? = null,//类型（见下方枚举：）
        var imageMainIconUrl: String? = null,
        var itemParamType: String? = null,
        var itemName: String? = null,
        var sortOrder: Double? = null,
        var beginDate: Long? = null,
        var endDate: Long? = null,
        var source: String? = null,
        var itemProvider: String? = null,
        var badge: String? = null,
        var width: String? = null,
        var height: String? = null,
        var extend: String? = null,
        var itemButtonText: String? = null,
        var callBackParam: CallBackParams? = null
) {

    /**
     * As in ItemModule, equality falls back to Any, so entries compare by reference even when all
     * their fields match.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * 回调数据格式信息
     */
    data class CallBackParams(
            var msgId: String?,
            var serviceId: String?,
            //点击行为回传标志
            var behavior: String?
    )

    companion object {

        /**
         * 本地跳转
         */
        const val ITEM_SKIP_URL_FULL_HOME_PAGE = "local://homepage"
        /**
         * One possible itemType value; the itemType field's own comment points to the constants in
         * this block.
         */
        const val ITEM_TYPE_HNBC = "hnbc"

        /**
         * skip链的协议名称
         */
        const val ITEM_SKIP_URL_SCHEMA_TORDEREL = "torderel"
        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD = "slideCard"
        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD_NFC = "slideCardNfc"
        const val ITEM_SKIP_URL_SCHEMA_HOST_QR_PAYMENT = "QRPayment"
        const val ITEM_SKIP_URL_SCHEMA_HOST_CALL_CENTER = "callCenter"
        const val ITEM_SKIP_URL_HOST_THIRD_APP = "fromThirdApp"
        const val ITEM_SKIP_URL_SCHEMA_HOST_UPGRADE_MPOS = "upgradeMPOS"
        const val ITEM_SKIP_URL_SCHEMA_HOST_FU_LI_SHE_AD = "openfls"//三方广告

        /**
         * Plain web schemes, kept separate from the torderel schema and its hosts above.
         */
        const val ITEM_SKIP_URL_SCHEMA_HTTPS = "https"
        const val ITEM_SKIP_URL_SCHEMA_HTTP = "http"

        const val VER_SHOP_APP_PACKAGE_NAME = "com.torderel.veishop"//启动微商行 app

        const val EXTEND_FU_LI_SHE_SDK = "flsSdk" //福利射广告参数
        /**
         * 福利射广告的跳转
         */
        const val SKIP_URL_FU_LI_SHE = "local://openFls"
        /**
         * A fully qualified activity name whose prefix matches VER_SHOP_APP_PACKAGE_NAME.
         */
        const val VER_SHOP_APP_NAVIGATE_ACTIVITY = "com.torderel.veishop.push.PushMainActivity"

        const val ITEM_PROVIDER_SDK = "thirdSquare"
        /**
         * 微商行的跳转参数
         */
        const val VER_SHOP_PARAMS_PUSH_ID = "pushId" //消息 id
        /**
         * Further parameter keys that belong with VER_SHOP_PARAMS_PUSH_ID.
         */
        const val VER_SHOP_PARAMS_DOWNLOAD_PAGE = "downloadPage"
        const val VER_SHOP_PARAMS_FORWARD_TYPE = "forwardType" //地址的类型
        const val VER_SHOP_PARAMS_ITEM_ID = "itemId"
    }
}

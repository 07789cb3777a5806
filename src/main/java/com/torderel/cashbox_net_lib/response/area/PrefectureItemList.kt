/*
 * Models one entry of an area item list from a network response. Every field is nullable and
 * defaults to null, so absent values stay null. Equality and hashing use object identity, and
 * parseHeightInt turns the text height into an Int. The companion groups string constants for skip
 * URL schemes, local routes, item types, and the package and activity names of related apps.
 */
package com.torderel.cashbox_net_lib.response.area

data class PrefectureItemList(
        var itemTip: String? = null, //角标的内容
        var itemSkipUrl: String? = null,  //URL地址
        var itemType: String? = null, //item类型 hnbc（运营入口） sp（服务提供商入口）
        var imageMainIconUrl: String? = null, //item的图标
        var itemParamType: String? = null, //服务提供商操作类型
        var itemName: String? = null,
        var sortOrder: Double? = null,
        var beginDate: Long? = null,
        var endDate: Long? = null,
        var source: String? = null,
        var itemProvider: String? = null, //类名名称（thirdSquare）
        var badge: String? = null,
        var width: String? = null,
        var height: String? = null,
        var itemButtonText: String? = null,
        var callBackParam: CallBackParams? = null
) {

    // 保持按对象引用比较，不使用 data class 生成的字段比较
    override fun equals(other: Any?): Boolean {
        // Two items with identical fields are therefore unequal, so list lookups such as contains
        // or indexOf only find the same instance.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // The identity hash stays consistent with equals, so hash sets and maps key each instance
        // separately, even after its var fields change.
        return super.hashCode()
    }

    /**
     * Returns 0 for a null, blank or non-integer height. For example, " 120 " trims to 120, while
     * "12.5" or a value beyond Int range throws inside toInt and yields 0.
     */
    fun parseHeightInt(): Int {
        var value = 0
        try {
            height?.let {
                value = it.trim().toInt()
            }

        } catch (ignored: Exception) {
        }
        return value
    }

    companion object {
        const val ITEM_SKIP_URL_SCHEMA_HTTPS = "https"
        const val ITEM_SKIP_URL_SCHEMA_HTTP = "http"
        const val ITEM_SKIP_URL_SCHEMA_TORDEREL = "torderel"
        const val ITEM_SKIP_URL_OPEN_MERCHANT = "local://submitMerchantInfo"   //跳转开通商户流程
        const val ITEM_SKIP_URL_FULL_HOME_PAGE = "local://homepage"  //跳转网页
        const val ITEM_SKIP_URL_CONTACT_SERVICE = "local://contactService" //直接拨打电话
        const val ITEM_SKIP_URL_ABOUT = "torderel://about" //关于 跳转原生界面

        const val ITEM_TYPE_HNBC = "hnbc"  //运营入口
        const val ITEM_PROVIDER_SDK = "thirdSquare" //类名名称（thirdSquare）

        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD_NFC = "slideCardNfc"
        const val ITEM_SKIP_URL_SCHEMA_HOST_UPGRADE_MPOS = "upgradeMPOS"//mpos机的用户跳转App（升级t1的用户）
        const val ITEM_SKIP_URL_SCHEMA_HOST_SLIDE_CARD = "slideCard"
        const val ITEM_SKIP_URL_SCHEMA_HOST_CALL_CENTER = "callCenter" //呼叫中心
        const val ITEM_SKIP_URL_SCHEMA_HOST_QR_PAYMENT = "QRPayment"  //二维码收款
        const val ITEM_SKIP_URL_HOST_OPEN_CASHBOX_APP = "local:openCashbox" //打开收款应用跳转到绑定微信的界面

        const val ITEM_SKIP_URL_HOST_THIRD_APP = "local:fromThirdApp"  //在三方应用的权益

        const val SKIP_URL_FU_LI_SHE = "local://openFls"//开通服务商跳转到服务商H5页面

        //微店应用
        const val VER_SHOP_PARAMS_ITEM_ID = "itemId"
        const val VER_SHOP_PARAMS_PUSH_ID = "pushId"
        const val VER_SHOP_PARAMS_FORWARD_TYPE = "forwardType"
        const val VER_SHOP_PARAMS_DOWNLOAD_PAGE = "downloadPage"

        //收款应用信息
        const val CASHBOX_APP_PACKAGE_NAME = "com.torderel.minicashbox" //收款应用包名
        const val CASHBOX_APP_NAVIGATE_ACTIVITY = "com.torderel.minicashbox.ui.guide.GuideActivity"

        //微店信息
        const val VER_SHOP_APP_PACKAGE_NAME = "com.torderel.veishop"
        const val VER_SHOP_APP_NAVIGATE_ACTIVITY = "com.torderel.veishop.push.PushMainActivity"
    }

    /**
     * Unlike the outer class, this keeps data class field equality. Its three properties have no
     * defaults, so each must be passed to the constructor, possibly as null.
     */
    data class CallBackParams(
            var msgId: String?,
            var serviceId: String?,
            var behavior: String?
    )
}

/*
 * Turns user actions on screens into analytics events and passes them to CountlyRepository without
 * waiting for a result. Nearly every method fills a LinkedHashMap, so keys keep their insertion
 * order, and converts booleans with parseBoolToStringValue. It then launches a coroutine on
 * viewModelScope that calls sendDataToCountly under a fixed event name. Clearing the ViewModel
 * cancels any of these calls that have not finished. Login events take another route:
 * saveLoginCache stores them through saveEventCache, and uploadEventDataFromCache later asks the
 * repository to upload whatever is cached under an event name. The only state held is the
 * repository; user info is read from the CashBoxContext singleton on each call.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.datasource.sdk.local.CountlyDataSource
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.repository.CountlyRepository
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.launch
import kotlin.math.round

/**
 * The repository is injected, so whoever builds this ViewModel must supply a factory that passes
 * it in.
 */
class CountlyViewModel(private val repository: CountlyRepository) : ViewModel() {

    companion object {
        const val MERCHANT_NUMBER = "mchtNo"

        //首页
        const val POSITION_HOME_RIGHT = "首页右上角运营位"
        const val POSITION_HOME_LEFT = "首页左上角运营位"
        const val POSITION_TRADE_SUCCESS = "交易结果页-成功"
        const val POSITION_TRADE_FAILED = "交易结果页-失败"
        const val USER_CENTER_BANNER = "个人中心banner"
        const val USER_CENTER_MENU_LIST = "个人中心栏目"
        const val MESSAGE_CENTER_RIGHT = "消息中心右上角运营位"
        const val PAY_RESULT_BANNER = "交易结果页banner"

        // 消息栏类型
        const val MESSAGE_NOTIFICATION = "消息中心"

        // 位置
        const val MKT_POSITION_HOME = "首页"
        const val MKT_POSITION_PAY = "收款页"
        const val MKT_POSITION_ACCOUNT = "个人中心"

        // 营销位类型
        const val TYPE_BANNER = "banner"
        const val TYPE_ICON = "icon"
        const val TYPE_HEAD_LEFT_ICON = "左上角icon"
        const val TYPE_PREFECTURE = "专区"
        const val TYPE_SQUARE = "九宫格"
        const val TYPE_BOTTOM_PREFECTURE = "底部专区"
        const val TYPE_AMOUNT_DETAIL = "账本"
        const val TYPE_POP_AD = "弹屏"
        const val TYPE_MORE = "专区查看更多"
        const val TYPE_UNION_AREA = "融合支付区"
        const val TYPE_SQUARE_LIST = "宫格列表"
        const val TYPE_SCENE_MESSAGE = "场景消息"
        const val TYPE_FLOAT_BUBBLE = "浮标"
        const val TYPE_NEW_MERCHANT = "新手任务"

        // 营销位名字
        const val MKT_NAME_ACCOUNT_SCORE = "积分"
        const val MKT_NAME_ACCOUNT_COUPON = "优惠券"

        //登陆
        const val EVENT_NAME_LOGIN = "盒小圈-登录"
        const val LOGIN_TYPE_FINGER = "指纹登录"
        const val LOGIN_TYPE_AUTH_CODE = "验证码登录"
        const val LOGIN_TYPE_PASSWORD = "密码登录"

        // 签名
        private const val EVENT_NAME_SIGN = "签名"

        // 交易结果页
        private const val EVENT_NAME_ORDER_RESULT = "交易结果"
    }

    /**
     * Records a login attempt into the repository's event cache instead of sending it right away.
     * A separate call to uploadEventDataFromCache must follow before it is uploaded.
     */
    fun saveLoginCache(
        phoneNum: String?,
        isSuccess: Boolean? = true,
        failureReason: String? = null,
        loginType: String
    ) {
        // User info is read on the calling thread before launch, so the source reflects the moment
        // of the call.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val events = LinkedHashMap<String, Any?>()
        events["phone_num"] = phoneNum
        // Unlike the other methods, this uses toString, so a null isSuccess is stored as the text
        // "null" rather than as a missing value.
        events["is_success"] = isSuccess.toString()
        events["failure_reason"] = failureReason
        events["login_type"] = loginType
        events["source"] = userInfo?.source
        viewModelScope.launch {
            repository.saveEventCache(
                EVENT_NAME_LOGIN,
                CountlyDataSource.CacheData(events)
            )
        }
    }

    fun sign(isSuccess: Boolean, failedReason: String? = null) {
        val events = LinkedHashMap<String, String?>()
        events["is_success"] = parseBoolToStringValue(isSuccess)
        events["failed_reason"] = failedReason
        viewModelScope.launch { repository.sendDataToCountly(EVENT_NAME_SIGN, events) }
    }

    /**
     * Forwards the event name and user id unchanged; the repository decides what is uploaded and
     * what happens to the cache.
     */
    fun uploadEventDataFromCache(eventName: String, userId: String = "") {
        viewModelScope.launch { repository.uploadEventDataFromCache(eventName, userId) }
    }

    /**
     * Sends a transaction-result event. The amount arrives as text and is parsed to a Double; the
     * rate is passed through as a number.
     */
    fun orderResult(
        orderAmount: String?,
        payType: String?,
        isInsuranceIncluded: Boolean,
        rate: Double,
        isCouponUsed: Boolean,
        couponId: String?,
        couponName: String?,
        isOrderSuccess: Boolean,
        failureReason: String?
    ) {
        val events = LinkedHashMap<String, Any?>()
        events["pay_type"] = payType
        events["is_insurance_include"] = parseBoolToStringValue(isInsuranceIncluded)
        events["is_coupon_used"] = parseBoolToStringValue(isCouponUsed)
        events["coupon_id"] = couponId
        events["coupon_name"] = couponName
        events["is_order_success"] = parseBoolToStringValue(isOrderSuccess)
        events["failure_reason"] = failureReason
        // If parsing throws, for example on "12a", the assignment never runs and the order_amount
        // key is absent from the map. A null orderAmount instead stores an explicit null. Either
        // way the event is still sent.
        try {
            events["order_amount"] = orderAmount?.toDouble()
        } catch (e: NumberFormatException) {
            Log.error(e.message)
        }
        // rate is inserted after order_amount, so it stays last in the map's order whether or not
        // the amount parsed.
        events["rate"] = rate
        viewModelScope.launch {
            repository.sendDataToCountly(
                EVENT_NAME_ORDER_RESULT,
                events
            )
        }
    }

    /**
     * 刷卡
     * @param isSuccess:是否成功
     * @param failureReason:失败原因
     */
    fun swipeCard(isSuccess: Boolean?, failureReason: String?) {
        val events = LinkedHashMap<String, String?>()
        events["is_success"] = parseBoolToStringValue(isSuccess)
        events["failure_reason"] = failureReason
        viewModelScope.launch { repository.sendDataToCountly("刷卡", events) }
    }

    /**
     * 输入金额
     * @param isFailure: 是否失败
     * @param amount: 输入金额
     * @param payType: 支付类型
     * @param isIsCouponShown: 是否显示优惠券
     * @param couponId: 优惠券id
     * @param couponName: 优惠券名称
     * @param isInsuranceOpen: 是否开启保险
     * @param rate: 费率
     * @param failureReason: 失败原因
     */
    fun fillAmount(
        payType: String?,
        isIsCouponShown: Boolean?,
        couponId: String?,
        couponName: String?,
        isFailure: Boolean?,
        amount: String?,
        isInsuranceOpen: Boolean?,
        rate: Double?,
        provName: String?,
        cityName: String?,
        areaName: String?,
        longitude: Double?,
        latitude: Double?,
        failureReason: String?
    ) {
        // Converts the entered amount to an integer in hundredths. For example, "0.1" gives 0.1 *
        // 100 = 10.0, which rounds to 10. Text that is not a number gives null, and Double.toInt
        // clamps values beyond the Int range.
        val payAmount = if (amount != null) {
            val queryAmount = amount.toDoubleOrNull()
            if (queryAmount != null) round(queryAmount * 100).toInt() else null
        } else {
            null
        }
        val events = LinkedHashMap<String, Any?>()
        events["pay_type"] = payType
        events["is_coupon_shown"] = parseBoolToStringValue(isIsCouponShown)
        events["coupon_id"] = couponId
        events["coupon_name"] = couponName
        // The key "format" carries the mapped isFailure value ("是", "否" or null).
        events["format"] = parseBoolToStringValue(isFailure)
        events["is_insurance_open"] = parseBoolToStringValue(isInsuranceOpen)
        events["provName"] = provName
        events["cityName"] = cityName
        events["areaName"] = areaName
        // Coordinates are sent as strings, and a missing coordinate stays null.
        events["longitude"] = longitude?.toString()
        events["latitude"] = latitude?.toString()
        events["failure_reason"] = failureReason
        events["pay_amount"] = payAmount
        events["rate"] = rate
        viewModelScope.launch {
            repository.sendDataToCountly(
                "输入金额",
                events
            )
        }
    }

    fun clickMkt(
        mktPosition: String?,
        mktType: String?,
        mktName: String?,
        mktOrder: Int? = null,
        mktId: String? = null
    ) {
        // Click and show events share the same payload shape and differ only in event name, so a
        // key added to one usually belongs in the other.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val events = LinkedHashMap<String, Any?>()
        events["mkt_position"] = mktPosition
        events["mkt_type"] = mktType
        events["mkt_name"] = mktName
        events["mkt_id"] = mktId
        events["source"] = userInfo?.source
        // A missing position order is reported as 0, so the server never receives a null order.
        events["mkt_order"] = mktOrder ?: 0
        viewModelScope.launch { repository.sendDataToCountly("盒小圈-运营位点击", events) }
    }

    fun showMkt(
        mktPosition: String?,
        mktType: String?,
        mktName: String?,
        mktOrder: Int? = null,
        mktId: String? = null
    ) {
        // Built the same way as clickMkt: source comes from the current user info, and a null
        // mktOrder becomes 0.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val events = LinkedHashMap<String, Any?>()
        events["mkt_position"] = mktPosition
        events["mkt_type"] = mktType
        events["mkt_name"] = mktName
        events["mkt_id"] = mktId
        events["source"] = userInfo?.source
        events["mkt_order"] = mktOrder ?: 0
        viewModelScope.launch { repository.sendDataToCountly("盒小圈-运营位展示", events) }
    }

    /**
     * 底部TAB点击
     */
    fun clickHomeTab(tabName: String) {
        // source is null when no user info is present; the tab name is always sent.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val data = LinkedHashMap<String, String?>()
        data["tabName"] = tabName
        data["source"] = userInfo?.source
        viewModelScope.launch { repository.sendDataToCountly("底部TAB栏", data) }
    }

    fun choosePayType(changedPayType: String, isSupported: Boolean, failureReason: String?) {
        val data = LinkedHashMap<String, String?>()
        data["changed_pay_type"] = changedPayType
        data["is_support"] = parseBoolToStringValue(isSupported)
        data["failure_reason"] = failureReason
        viewModelScope.launch { repository.sendDataToCountly("切换结算方式", data) }
    }

    /**
     * The third argument is fixed to false for every start reported from here; what it controls is
     * decided inside the repository.
     */
    fun appStart(isFirstTime: Boolean, packageName: String) {
        viewModelScope.launch {
            repository.appStart(
                isFirstTime,
                packageName,
                false
            )
        }
    }

    fun openSplash(isCallSdk: Boolean) {
        val data = LinkedHashMap<String, String?>()
        // isCallSdk is sent as "true" or "false", while failure_reason is always the literal
        // "false".
        data["isCallSdk"] = isCallSdk.toString()
        data["failure_reason"] = "false"
        viewModelScope.launch { repository.sendDataToCountly("盒小圈-开屏页", data) }
    }

    /**
     * 蓝牙搜索
     */
    fun searchBT(
        isBtOpen: Boolean, hasBtAuthority: Boolean, deviceSnList: List<String>,
        availableDeviceSnList: List<String>, isConnectSuccess: Boolean, failureReason: String?
    ) {
        // The device serial lists are flattened into comma-separated strings, so each value in the
        // map stays a single string.
        val params = LinkedHashMap<String, String?>()
        params["is_bt_open"] = parseBoolToStringValue(isBtOpen)
        params["has_bt_authority"] = parseBoolToStringValue(hasBtAuthority)
        params["device_sn_list"] = deviceSnList.joinToString(separator = ",")
        params["available_device_sn_list"] = availableDeviceSnList.joinToString(separator = ",")
        params["is_connect_success"] = parseBoolToStringValue(isConnectSuccess)
        params["failure_reason"] = failureReason
        viewModelScope.launch { repository.sendDataToCountly("蓝牙搜索", params) }
    }


    fun chooseCoupon(couponId: String?, couponName: String?, couponType: String?) {
        val params = LinkedHashMap<String, String?>()
        params["coupon_id"] = couponId
        params["coupon_name"] = couponName
        params["coupon_type"] = couponType
        viewModelScope.launch { repository.sendDataToCountly("选择优惠券", params) }
    }

    /**
     * Maps a nullable flag to the three values sent in events: true gives "是", false gives "否",
     * and null gives null. The `true == value` form compares a nullable Boolean without unwrapping
     * it.
     */
    private fun parseBoolToStringValue(value: Boolean?) = if (true == value) {
        "是"
    } else if (false == value) {
        "否"
    } else {
        null
    }
}

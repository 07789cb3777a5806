/*
 * Holds the robot-entry config that Gson parses from the server. isRobotShow treats a missing flag
 * as shown, while default() yields the opposite, hidden state. The companion shares APP_NAME with
 * the API's default query parameter and SUCCESS_CODE with the envelope's success check.
 */
package com.torderel.minicashbox.customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 客服机器人配置。
 *
 * 字段：
 *  - `robotShowFlag`：0=不展示、1=展示；为空时按展示处理。
 *  - `robotRedirectUrl`：机器人跳转 URL。
 *  - `appName`：应用标识。
 *  - `moduleNameList`：模块名列表。
 */
@Keep
data class CustomerServiceConfig(
    @SerializedName("robotShowFlag") val robotShowFlag: Int?,
    @SerializedName("robotRedirectUrl") val robotRedirectUrl: String?,
    @SerializedName("appName") val appName: String?,
    @SerializedName("moduleNameList") val moduleNameList: List<String>?,
) {
    /** 开关：未配置或等于 VALUE_SHOW(1) 时视为展示。 */
    val isRobotShow: Boolean get() = robotShowFlag == null || robotShowFlag == VALUE_SHOW

    /** 跳转 URL（去除首尾空白）；未配置时返回空串。 */
    fun redirectUrl(): String = robotRedirectUrl?.trim().orEmpty()

    companion object {
        const val APP_NAME: String = "hxq_app"
        // This is compared as a string against the envelope's code field.
        const val SUCCESS_CODE: String = "0"

        private const val VALUE_HIDE = 0
        // Only null or 1 count as shown, so any other value is hidden; for example, a flag of 2
        // gives isRobotShow false.
        private const val VALUE_SHOW = 1

        /** 默认配置：不展示且无 URL。 */
        fun default(): CustomerServiceConfig = CustomerServiceConfig(
            robotShowFlag = VALUE_HIDE,
            robotRedirectUrl = null,
            appName = APP_NAME,
            moduleNameList = emptyList(),
        )
    }
}

/*
 * Carries the agreement list for login and registration, where each AgreeInfo pairs a description
 * and URL with a switch status code and optional text start and end indexes.
 */
package com.torderel.cashbox_net_lib.response.agreement

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * 登录注册使用的协议列表
 */
data class LoginAgreementResponse(var data: List<AgreeInfo>?) : BaseSuccess1Response() {
    /**
     * All five fields are nullable but have no defaults, so each must be passed explicitly.
     */
    data class AgreeInfo(var agreementDesc: String?, var agreementUrl: String?, var switchStatus: String?, var textStartIndex: Int?, var textEndIndex: Int?) {
        companion object {
            // 开关false
            const val STATUS_CLOSE = "0"
            // 开关true
            const val STATUS_OPEN = "1"
        }
    }
}

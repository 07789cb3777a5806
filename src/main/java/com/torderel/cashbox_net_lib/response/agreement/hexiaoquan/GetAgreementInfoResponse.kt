/*
 * Holds the reply for fetching electronic agreement info. Data carries a status, the agreement
 * text and a URL, and the status is read against the two codes below. Both the wrapper and Data
 * swap the generated field-by-field equality for their superclass's equals and hashCode.
 */
package com.torderel.cashbox_net_lib.response.agreement.hexiaoquan

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * 核销券 -电子协议录入-获取电子协议信息响应<br/>
 * <br/>
 */
data class GetAgreementInfoResponse(val data: Data?) : BaseSuccess1Response() {

    // 使用引用相等，不按字段比较
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    data class Data(

        var agreementStatus: String?,
        var agreementContent: String?,
        var agreementUrl: String?

    ) {
        // 使用引用相等，不按字段比较
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        /**
         * The codes are strings, so agreementStatus must be compared by string value; null or any
         * other value matches neither code.
         */
        companion object {
            /**
             * 需要签署协议
             */
            const val AGREEMENT_STATUS_NEED_SIGN = "0"

            /**
             * 已经签署协议
             */
            const val AGREEMENT_STATUS_SUCCESS_SIGN = "1"
        }
    }
}

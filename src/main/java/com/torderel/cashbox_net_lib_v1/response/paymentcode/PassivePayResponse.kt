/*
 * Models the passive-pay reply on top of Success0Response, with an optional data block whose
 * fields are all nullable strings.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class PassivePayResponse (
        var data: Data? = null
): Success0Response() {

    data class Data (
            /**
             * 1-支付中
             * 0-支付成功
             */
            var status: String?,
            var errorDesc: String?,
            var errorCode: String?,
            var offstAmt: String?,
            var origTxnAmt: String?,
            var desc: String?,
            var txnAmt: String?
    ) {
        /**
         * The status codes are strings because status is a nullable String, so compare with
         * equals; null matches neither code.
         */
        companion object {
            const val STATUS_PAYING = "1"
            const val STATUS_SUCCESS = "0"
        }
    }
}

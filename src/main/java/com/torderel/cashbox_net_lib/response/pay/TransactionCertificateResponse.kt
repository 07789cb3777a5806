/*
 * Wraps a list of transaction certificate results, each with terminal, user, order serial and a
 * response code and message.
 */
package com.torderel.cashbox_net_lib.response.pay

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class TransactionCertificateResponse(
        var data: List<TransactionCertificate>?) : BaseSuccess1Response() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    data class TransactionCertificate(
            var terminalNo: String?,
            var userId: String?,
            var orderSerial: String?,
            var respCode: String?,
            var respMsg: String?
    ) {
        /**
         * Here super is Any, so two certificates are equal only when they are the same object, and
         * hashing matches that.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        companion object {
            /**
             * Value of respCode that marks a successful result.
             */
            const val RESPONSE_CODE_SUCCESS = "1"
        }
    }
}

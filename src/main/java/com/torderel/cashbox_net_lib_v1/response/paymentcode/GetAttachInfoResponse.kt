/*
 * Reply model for attach info that holds status, txnAmt and name, all nullable Strings, inside an
 * optional data block.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class GetAttachInfoResponse(
        var data: Data? = null
) : Success0Response() {

    data class Data(

            var status: String?,

            var txnAmt: String?,

            var name: String?
    ) {
        companion object {
            /**
             * Three status codes kept as text; a null or unknown status matches none of them.
             */
            const val STATUS_QUERY_RUNNING = "0"
            const val STATUS_NEED_INPUT_PASSWORD = "1"
            const val STATUS_NOT_NEED_INPUT_PASSWORD = "2"
        }

    }

}

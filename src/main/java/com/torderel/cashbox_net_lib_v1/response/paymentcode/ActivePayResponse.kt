/*
 * Reply model for an active-pay call, which extends Success0Response with an optional data block
 * holding the order's status and its error fields.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class ActivePayResponse(
        var data: Data? = null
) : Success0Response() {

    data class Data(

            var status: String?,

            var outOrderNo: String?,

            var errorDesc: String?,

            var errorCode: String?
    ) {
        companion object {
            /**
             * status is a String, so compare it with these codes as text; a null or unknown status
             * matches neither code.
             */
            const val STATUS_SUCCESS = "0"
            const val STATUS_PAYING = "1"
        }
    }

}

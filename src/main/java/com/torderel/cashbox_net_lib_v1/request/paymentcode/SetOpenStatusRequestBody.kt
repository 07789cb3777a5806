/*
 * Holds three required strings; the companion constants give status values, "1" open, "0" close.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class SetOpenStatusRequestBody(var token: String,
                                    var status: String,
                                    var faceRecognition: String) {
    companion object {
        const val STATUS_OPEN = "1"
        const val STATUS_CLOSE = "0"
    }
}

/*
 * Holds the card, token and device identifiers for a QR code generation request.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class GenerateQrCodeRequestBody constructor(var cardId: String,
                                                 var token: String,
                                                 var deviceID: String,
                                                 var deviceType: String = DEVICE_TYPE_PHONE ){
    companion object {
        /**
         * Default for deviceType, so callers that omit it send "1".
         */
        public const val DEVICE_TYPE_PHONE = "1"
    }
}

package com.torderel.cashbox_net_lib_v1.request.pay

// Request body for the settle description query; source is SOURCE_NFC or SOURCE_PAYMENT.
data class SettleDescBody constructor(var mchtNo : String?,
                                      var source : String? = SOURCE_PAYMENT,
                                      var userToken : String? = null,
                                      var mchtSource : String? = null
                                      ){
    /**
     * Values for the source field; a body built without a source defaults to SOURCE_PAYMENT.
     */
    companion object {
        public const val SOURCE_NFC = "sm"
        public const val SOURCE_PAYMENT = "payment"
    }
}

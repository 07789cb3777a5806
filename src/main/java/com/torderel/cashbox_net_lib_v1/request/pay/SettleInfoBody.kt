package com.torderel.cashbox_net_lib_v1.request.pay

// Request body for the settle info query, wrapping the service type and user token.
data class SettleInfoBody constructor(var requestBody: RequestBody){
    /**
     * Nested payload: serviceType is non-null, while userToken may be null.
     */
    data class RequestBody constructor(var serviceType: String, var userToken: String?){
    }
    companion object {
        public const val SERVICE_TYPE_NORMAL = "1"
    }
}

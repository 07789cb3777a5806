/*
 * Holds a service id plus nullable provName, cityName and areaName.
 */
package com.torderel.cashbox_net_lib_v1.request.merchant

data class MerchantInfoRequestBody(

        var serviceId: String = SERVICE_ID,
        var provName: String?,
        var cityName: String?,
        var areaName: String?

) {
    companion object {
        /**
         * Private default for serviceId, used whenever callers omit that argument.
         */
        private const val SERVICE_ID: String = "CASHBOX_GA_GET_MERCHANT_DETAIL"
    }
}

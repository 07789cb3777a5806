/*
 * Wraps a default-created nested RequestBody that declares no fields.
 */
package com.torderel.cashbox_net_lib_v1.request.merchant

data class AllMerchantInfoRequestBody(

        val requestBody: RequestBody = RequestBody()
) {

    class RequestBody {

    }

}

/*
 * Carries only a nullable, mutable userToken, so an instance may be built without one.
 */
package com.torderel.cashbox_net_lib.request.merchant

data class AllMerchantInfoRequestBody(
    var userToken:String?
)

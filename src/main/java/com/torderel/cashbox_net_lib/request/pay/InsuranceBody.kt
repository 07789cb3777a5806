/*
 * Request body holding only a nullable user token.
 */
package com.torderel.cashbox_net_lib.request.pay

data class InsuranceBody(
        /**
         * user token
         */
        var userToken: String?
)

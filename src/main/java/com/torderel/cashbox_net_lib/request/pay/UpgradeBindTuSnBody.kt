/*
 * Request body holding a required tuSn and a nullable user token.
 */
package com.torderel.cashbox_net_lib.request.pay

data class UpgradeBindTuSnBody (
        val tuSn: String,
        val userToken: String?
)

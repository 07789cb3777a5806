/*
 * Holds the non-null token, merchant number to remove and user name, all mutable.
 */
package com.torderel.cashbox_net_lib.request.merchant

data class RemoveMchtInfoBody(
    var userToken: String,
    var removeMchtNo: String,
    var userName: String
)

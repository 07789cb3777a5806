/*
 * Pairs a token with a password for a payment password check.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class CheckPayPasswordBody constructor(var token: String, var password: String){

}

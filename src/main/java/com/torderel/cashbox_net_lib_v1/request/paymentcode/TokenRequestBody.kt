/*
 * Wraps a single non-null token string as its only field.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class TokenRequestBody(var token: String)

/*
 * Mutable pair of required strings, a token and an outOrderNo.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class QueryOrderStatusRequestBody(var token: String,
                                       var outOrderNo: String)

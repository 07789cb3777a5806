/*
 * Holds orderNo then token; positional arguments follow that order.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class QueryStatusRequestBody(var orderNo: String,
                                  var token: String)

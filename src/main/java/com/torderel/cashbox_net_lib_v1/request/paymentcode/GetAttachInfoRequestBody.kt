/*
 * Pairs an order number with a token for an attach-info lookup.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class GetAttachInfoRequestBody constructor(var orderNo: String,
                                                var token: String)

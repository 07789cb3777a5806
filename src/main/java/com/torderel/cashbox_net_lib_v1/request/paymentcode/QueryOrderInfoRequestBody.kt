/*
 * Holds two nullable strings; either may be constructed as null.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class QueryOrderInfoRequestBody(
        var token: String?,
        var qrCode: String?)

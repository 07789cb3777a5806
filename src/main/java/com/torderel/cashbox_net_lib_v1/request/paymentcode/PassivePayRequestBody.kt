/*
 * Mutable data holder for a payment request; deviceType defaults to "1" when omitted.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class PassivePayRequestBody(
        var paymentPassword: String,
        var orderNo: String,
        var token: String,
        var cardId: String,
        var deviceID: String,
        var deviceType: String = "1")

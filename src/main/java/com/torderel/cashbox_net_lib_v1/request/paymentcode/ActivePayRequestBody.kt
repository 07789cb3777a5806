/*
 * Carries the fields of a payment-code pay request in one mutable data class, with every field a
 * required non-null String except origTxnAmt.
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

/**
 * Amounts are Strings rather than numbers, so no numeric format is checked here.
 */
data class ActivePayRequestBody constructor(var token: String,
                                            var qrCode: String,
                                            var txnNo: String,
                                            var couponInfo: String,
                                            var origTxnAmt: String?,
                                            var txnAmt: String,
                                            var cardId: String,
                                            var deviceID: String,
                                            var paymentPassword: String,
                                            var payeeInfo: String)

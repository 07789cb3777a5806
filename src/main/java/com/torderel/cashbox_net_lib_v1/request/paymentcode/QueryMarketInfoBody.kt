/*
 * Plain mutable data holder of six strings, all required non-null; data class gives value equality
 * and copy().
 */
package com.torderel.cashbox_net_lib_v1.request.paymentcode

data class QueryMarketInfoBody (var txnNo: String,
                                var txnAmt: String,
                                var cardId: String,
                                var deviceID: String,
                                var token: String,
                                var payeeInfo: String)

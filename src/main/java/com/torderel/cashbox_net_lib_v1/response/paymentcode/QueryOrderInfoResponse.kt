/*
 * Models the order-lookup reply: an optional data block of nullable transaction and order strings.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class QueryOrderInfoResponse (
        var data: Data? = null
): Success0Response() {

    data class Data (
            var txnNo: String?,
            var txnAmt: String?,
            var payeeInfo: String?,
            var orderNo: String?
    )
}

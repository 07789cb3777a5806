/*
 * Private suspend helper forwarding an order-status query body unchanged to queryOrderStatus.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderStatusRequestBody

private suspend fun UnionPayViewModel.queryActiveOrderStatus(body: QueryOrderStatusRequestBody) {
    queryOrderStatus(body)
}

/*
 * Polls the passive-payment status once per second and posts every response, the final one
 * included, to passivePayResultLiveData until an error or a settled status arrives.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryStatusRequestBody
import com.torderel.commonlib.network.response.ApiSuccessResponse
import kotlinx.coroutines.delay
import com.torderel.minicashbox.repository.queryStatus

private suspend fun UnionPayViewModel.passivePayPolling(orderNo: String, token: String) {
    val body = QueryStatusRequestBody(orderNo, token)
    var response = repository.queryStatus(body)
    while (true) {
        passivePayResultLiveData.postValue(response)
        // 状态缺失时也继续轮询
        if (response is ApiSuccessResponse && (response.response.body()?.data?.status ?: "1") == "1") {
            delay(1000)
            response = repository.queryStatus(body)
        } else {
            break
        }
    }
}

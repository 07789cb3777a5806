/*
 * Polls attach info for a passive QR order once per second and posts each response to
 * passiveAttachInfoLiveData. Polling continues while the status is "0". Any other status,
 * including null, stops polling and cancels the QR valid-time work. A failed response returns
 * without cancelling it.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.request.paymentcode.GetAttachInfoRequestBody
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import com.torderel.minicashbox.repository.getAttachInfo

private suspend fun UnionPayViewModel.requestPassiveAttachInfoPolling(
    scope: CoroutineScope,
    data: GenerateQrCodeResponse.Data,
    token: String
) {
    // A missing order number is sent as an empty string.
    val body = GetAttachInfoRequestBody(data.orderNo ?: "", token)
    //协程被取消时不再继续往下轮询
    scope.ensureActive()

    var response = repository.getAttachInfo(body)
    while (true) {
        passiveAttachInfoLiveData.postValue(response)
        if (response !is ApiSuccessResponse) {
            return
        }
        if (response.body()?.data?.status == "0") {
            delay(1000)
            //协程被取消时不再继续往下轮询
            scope.ensureActive()
            response = repository.getAttachInfo(body)
        } else {
            break
        }
    }
    cancelPassiveQrValidTimeWork()
}

/*
 * Builds a set-open-status request from the current user token, a fixed status "1" and the given
 * face picture code, then returns the raw repository response.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.request.paymentcode.SetOpenStatusRequestBody
import com.torderel.cashbox_net_lib_v1.response.Success0Response
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.minicashbox.repository.setOpenStatus

internal suspend fun UnionPayViewModel.setOpenStatusRequest(facePicCode: String): ApiResponse<Success0Response> {
    // Missing user info yields an empty token rather than an error.
    val userToken = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
    val body = SetOpenStatusRequestBody(userToken, "1", facePicCode)

    return repository.setOpenStatus(body)
}

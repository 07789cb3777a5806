/*
 * Requests the ads for one location and records the raw response in the view model's flow. It
 * returns that response's non-empty groups for the caller to filter.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.request.ad.AdBody
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.DeviceUtil
import com.torderel.minicashbox.repository.requestAd

/**
 * 请求广告数据并保存更新至 [_adResponseFlow]
 */
suspend fun AdvertiseViewModel.requestAdList(adLocation: String): List<List<AdResponse.AdItemResponse>>? {
    var adList: List<List<AdResponse.AdItemResponse>>? = null

    val clientLocation = CashBoxContext.getsInstance().mClientLocation
    val userInfo = CashBoxContext.getsInstance().getUserInfo()

    // Province and city fall back to empty strings when no client location is known.
    val requestAdBody = AdBody(
        adLocation,
        DeviceUtil.getAppVersionName(getApplication()),
        clientLocation?.province ?: "",
        clientLocation?.city ?: "",
        userInfo?.userToken
    )
    val response = repository.requestAd(requestAdBody)
    //保存全量数据
    _adResponseFlow.value = (_adResponseFlow.value ?: mapOf()).run {
        toMutableMap().apply {
            put(adLocation, response)
        }
    }
    (response as? ApiSuccessResponse<AdResponse>)?.let { apiSuccessResponse ->
        apiSuccessResponse.body()?.let { adResponseData ->
            adList = adResponseData.data?.filterNotNull()?.filter { it.isNotEmpty() }
        }
    }
    // Null when the response failed or had no body.
    return adList
}

/*
 * Shows at most one ad, taken from the first group only, and only when the view model's check
 * allows it.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse

/**
 * 取第一组广告中当前有效的广告，判断是否展示广告并更新数据流
 */
suspend fun AdvertiseViewModel.showFirstAdIfNeeded(adList: List<List<AdResponse.AdItemResponse>>, adLocation: String) {
    val currentTime = System.currentTimeMillis()

    val adItem = adList.firstOrNull()
        ?.asSequence()
        ?.filter { (it.beginDate ?: 0L) <= currentTime && currentTime <= (it.endDate?.takeIf { endDate -> endDate > 0 } ?: (currentTime + 1)) }
        ?.firstOrNull()

    adItem?.let {
        if (checkAdIsNeedShowNow(adLocation, it)) {
            updateAdDataFlow(adLocation, it)
        }
    }
}

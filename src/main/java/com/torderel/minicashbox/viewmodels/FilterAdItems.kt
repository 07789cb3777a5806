/*
 * Picks the first ad item to show from grouped ads. Groups are checked in order, and each item
 * must pass the same chain of filters: time window, module type, SDK flag and the view model's
 * show-more check.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse

suspend fun AdvertiseViewModel.filterAdItemResponse(
    adList: List<List<AdResponse.AdItemResponse>>,
    moduleTypeList: List<String>?,
    sdkAdFlagList: List<String>?,
    isCheckMore: Boolean,
    adLocation: String
): AdResponse.AdItemResponse? {
    // Read once, so every item is judged against the same instant.
    val currentTime = System.currentTimeMillis()

    // 每组广告都会完整检查，返回第一组中第一个可展示的广告
    adList.filter { it.isNotEmpty() }
        .forEach { subAdList ->
            subAdList
                .filter { (it.beginDate ?: 0L) <= currentTime && currentTime <= getAdItemEndDate(it, currentTime) }
                .filter { moduleTypeList.isNullOrEmpty() || it.moduleType in moduleTypeList }
                .filter { sdkAdFlagList.isNullOrEmpty() || it.sdkAdFlag in sdkAdFlagList }
                .filter { adItemResponse ->
                    checkAdItemResponseShowMore(
                        isCheckMore,
                        adLocation,
                        adItemResponse
                    )
                }
                .firstOrNull()
                ?.let { return it }
        }
    return null
}

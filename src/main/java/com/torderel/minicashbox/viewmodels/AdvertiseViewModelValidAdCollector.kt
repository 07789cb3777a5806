/*
 * Keeps only displayable non-SDK ads from each list and emits the filtered list every time, even
 * when it is empty.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlinx.coroutines.flow.FlowCollector

// 非SDK广告中筛选出在投放时间内且图片和跳转地址都不为空的
class AdvertiseViewModelValidAdCollector(val downstream: FlowCollector<List<AdResponse.AdItemResponse>>) : FlowCollector<List<AdResponse.AdItemResponse>> {
    override suspend fun emit(value: List<AdResponse.AdItemResponse>) {
        downstream.emit(
            value.filter { it.sdkAdFlag !in listOf("gdt", "lr") }
                .filter {
                    // now is read again for each item.
                    val now = System.currentTimeMillis()
                    // The range is inclusive; a missing beginDate counts as 0, and a missing
                    // endDate becomes now + 1, so for begin 1000, end null and now 5000 the ad
                    // passes.
                    now in (it.beginDate ?: 0L)..(it.endDate ?: (now + 1))
                }
                .filter { isNotNullAndBlank(it.imageUrl) }
                .filter { isNotNullAndBlank(it.skipUrl) })
    }
}

/*
 * Flow wrapper that feeds each upstream response map through
 * AdvertiseViewModelLocationMapCollector, so every collection uses the given view model's
 * defaultDispatcher for the conversion.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 在后台线程处理投放点对应的广告数据
 */
class AdvertiseViewModelLocationMapFlow(val upstream: Flow<Map<String, ApiResponse<*>>?>, val model: AdvertiseViewModel) : Flow<Map<String, List<AdResponse.AdItemResponse>>?> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<AdResponse.AdItemResponse>>?>) {
        upstream.collect(AdvertiseViewModelLocationMapCollector(collector, model))
    }
}

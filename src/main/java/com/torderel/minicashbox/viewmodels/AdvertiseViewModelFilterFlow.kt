/*
 * Flow wrapper that applies the empty-list filter lazily: nothing runs until collect is called,
 * and each collect starts its own upstream collection.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 如果广告列表null或者长度为0则不发广告了
 */
class AdvertiseViewModelFilterFlow(private val upstream: Flow<List<AdResponse.AdItemResponse>?>) : Flow<List<AdResponse.AdItemResponse>?> {
    override suspend fun collect(collector: FlowCollector<List<AdResponse.AdItemResponse>?>) {
        upstream.collect(AdvertiseViewModelFilterCollector(collector))
    }
}

/*
 * Flow wrapper that turns nested ad lists into one flat list per emission; for example, [[a, b],
 * null, [c]] becomes [a, b, c], with duplicates kept.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 压平所有的广告列表，最终组成只有一个集合的列表，结果不去重
 * [AdResponse.AdItemResponse]
 */
class AdvertiseViewModelFlattenFlow(val upstream: Flow<List<List<AdResponse.AdItemResponse>?>?>) : Flow<List<AdResponse.AdItemResponse>> {
    override suspend fun collect(collector: FlowCollector<List<AdResponse.AdItemResponse>>) {
        upstream.collect(AdvertiseViewModelFlattenCollector(collector))
    }
}

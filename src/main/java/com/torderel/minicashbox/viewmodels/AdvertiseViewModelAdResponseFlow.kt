/*
 * Flow wrapper that, on each collect, subscribes to the upstream response map and routes every
 * emission through AdvertiseViewModelAdResponseCollector to the caller's collector.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertiseViewModelAdResponseFlow(val upstream: Flow<Map<String, ApiResponse<*>>?>) : Flow<List<List<AdResponse.AdItemResponse>?>?> {
    override suspend fun collect(collector: FlowCollector<List<List<AdResponse.AdItemResponse>?>?>) {
        upstream.collect(AdvertiseViewModelAdResponseCollector(collector))
    }
}

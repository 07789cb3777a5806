/*
 * Flow wrapper that reduces each upstream ad list to its first SDK ad, or null, by passing every
 * emission to AdvertiseViewModelFirstAdCollector.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertiseViewModelFirstAdFlow(private val upstream: Flow<List<AdResponse.AdItemResponse>>) : Flow<AdResponse.AdItemResponse?> {
    override suspend fun collect(collector: FlowCollector<AdResponse.AdItemResponse?>) {
        upstream.collect(AdvertiseViewModelFirstAdCollector(collector))
    }
}

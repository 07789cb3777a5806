/*
 * Flow wrapper that runs every upstream ad list through AdvertiseViewModelValidAdCollector, so
 * collectors receive only in-date non-SDK ads that pass the imageUrl and skipUrl checks.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertiseViewModelValidAdFlow(private val upstream: Flow<List<AdResponse.AdItemResponse>>) : Flow<List<AdResponse.AdItemResponse>> {
    override suspend fun collect(collector: FlowCollector<List<AdResponse.AdItemResponse>>) {
        upstream.collect(AdvertiseViewModelValidAdCollector(collector))
    }
}

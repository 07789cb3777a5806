/*
 * From each emitted ad list, picks the first item whose sdkAdFlag is "gdt" or "lr".
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.FlowCollector

// 找出第一个SDK广告
class AdvertiseViewModelFirstAdCollector(private val downstream: FlowCollector<AdResponse.AdItemResponse?>) : FlowCollector<List<AdResponse.AdItemResponse>> {
    override suspend fun emit(value: List<AdResponse.AdItemResponse>) {
        // When nothing matches, including for an empty list, null is still emitted.
        downstream.emit(value.firstOrNull { it.sdkAdFlag in listOf("gdt", "lr") })
    }
}

/*
 * Merges the per-group ad lists into one new list, keeping group order and item order.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.FlowCollector

class AdvertiseViewModelFlattenCollector(private val downstream: FlowCollector<List<AdResponse.AdItemResponse>>) : FlowCollector<List<List<AdResponse.AdItemResponse>?>?> {
    override suspend fun emit(value: List<List<AdResponse.AdItemResponse>?>?) {
        // Null or empty groups are skipped, but a null outer value throws NullPointerException
        // through !!, so upstream must not emit null.
        downstream.emit(mutableListOf<AdResponse.AdItemResponse>().also { list ->
            value!!.forEach { if (!it.isNullOrEmpty()) list.addAll(it) }
        })
    }
}

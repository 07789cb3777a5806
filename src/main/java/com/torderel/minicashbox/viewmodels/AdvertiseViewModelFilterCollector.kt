/*
 * Drops null or empty ad lists so that downstream only sees lists holding at least one item.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import kotlinx.coroutines.flow.FlowCollector

class AdvertiseViewModelFilterCollector(private val downstream: FlowCollector<List<AdResponse.AdItemResponse>?>) : FlowCollector<List<AdResponse.AdItemResponse>?> {
    override suspend fun emit(value: List<AdResponse.AdItemResponse>?) {
        // Skipped values produce no emission at all.
        if (!value.isNullOrEmpty()) downstream.emit(value)
    }
}

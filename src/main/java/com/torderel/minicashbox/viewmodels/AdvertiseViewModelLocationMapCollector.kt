/*
 * Converts each keyed response map into a map from string keys to ad lists using adLocationData,
 * with one downstream emission per upstream map.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AdvertiseViewModelLocationMapCollector(private val downstream: FlowCollector<Map<String, List<AdResponse.AdItemResponse>>?>, private val model: AdvertiseViewModel) : FlowCollector<Map<String, ApiResponse<*>>?> {
    override suspend fun emit(value: Map<String, ApiResponse<*>>?) {
        // withContext moves only the conversion onto the view model's defaultDispatcher; the emit
        // itself stays on the collector's own context, as flow context preservation requires.
        downstream.emit(withContext(model.defaultDispatcher) {
            adLocationData(
                value
            )
        })
    }
}

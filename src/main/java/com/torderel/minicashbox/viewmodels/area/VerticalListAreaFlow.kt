/*
 * Maps each upstream load state, whose value is ignored, to all items of the model's current first
 * "verticalList" module; downstream gets an empty list, never null.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerticalListAreaFlow(
    private val upstream: Flow<AreaViewModel.LoadState?>,
    private val model: AccountAreaViewModel
) : Flow<List<PrefectureItemList>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<PrefectureItemList>>) {
        // Suspends until the upstream completes.
        upstream.collect(VerticalListAreaFlowCollector(collector, model))
    }
}

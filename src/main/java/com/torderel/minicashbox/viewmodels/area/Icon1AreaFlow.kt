/*
 * Maps each upstream load state, whose value is ignored, to the model's current first "icon1" item
 * that has a non-blank main icon URL, or null.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Icon1AreaFlow(
    private val upstream: Flow<AreaViewModel.LoadState?>,
    private val model: AccountAreaViewModel
) : Flow<PrefectureItemList?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>) {
        // Suspends until the upstream completes, emitting once per upstream state.
        upstream.collect(Icon1AreaFlowCollector(collector, model))
    }
}

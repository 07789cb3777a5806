/*
 * Maps each upstream load state, whose value is ignored, to the model's current first "icon2" item
 * that has a non-blank main icon URL, or null.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Icon2AreaFlow(
    private val upstream: Flow<AreaViewModel.LoadState?>,
    private val model: AccountAreaViewModel
) : Flow<PrefectureItemList?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>) {
        // Null is emitted as well, so downstream sees one value for every upstream state.
        upstream.collect(Icon2AreaFlowCollector(collector, model))
    }
}

/*
 * Maps each upstream load state, whose value is ignored, to the model's current first "icon" item,
 * or null; unlike the icon1 and icon2 flows, no URL check applies.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IconAreaFlow(
    private val upstream: Flow<AreaViewModel.LoadState?>,
    private val model: AccountAreaViewModel
) : Flow<PrefectureItemList?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>) {
        // Each collect call wraps the downstream in a new collector.
        upstream.collect(IconAreaFlowCollector(collector, model))
    }
}

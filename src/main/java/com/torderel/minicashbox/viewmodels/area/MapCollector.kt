/*
 * Replaces each incoming load state with a filtered model list before forwarding it downstream.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class MapCollector(
    private val collector: FlowCollector<Any?>,
    private val model: AccountAreaViewModel
) : FlowCollector<AreaViewModel.LoadState?> {

    override suspend fun emit(value: AreaViewModel.LoadState?) {

        // The received value itself is ignored.
        collector.emit(model.filterModelListByModel("personalCenterPattern"))
    }

}

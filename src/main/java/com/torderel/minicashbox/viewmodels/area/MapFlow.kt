/*
 * Wraps a load-state flow so that collecting it yields, through MapCollector, one filtered model
 * list per upstream emission.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFlow(
    private val flow: Flow<AreaViewModel.LoadState?>,
    private val model: AccountAreaViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MapCollector(collector, model))
    }
}

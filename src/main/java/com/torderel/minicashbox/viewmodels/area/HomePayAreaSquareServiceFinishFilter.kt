/*
 * Yields only the FINISH states of the upstream load-state flow; each collect wraps the collector
 * in the square-service filter collector.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaSquareServiceFinishFilter(
    private val upstream: Flow<AreaViewModel.LoadState>
) : Flow<AreaViewModel.LoadState> {

    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        upstream.collect(HomePayAreaSquareServiceFinishFilterCollector(collector))
    }
}

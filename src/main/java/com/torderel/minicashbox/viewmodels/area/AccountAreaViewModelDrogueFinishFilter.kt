/*
 * Narrows an upstream load-state flow to its FINISH states by wrapping the collector. Nothing runs
 * until a collector subscribes.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelDrogueFinishFilter(private val upstream: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        // Every subscriber triggers a separate upstream collection through a fresh filtering
        // collector.
        upstream.collect(
            AccountAreaViewModelDrogueFinishFilterCollector(
                collector
            )
        )
    }

}

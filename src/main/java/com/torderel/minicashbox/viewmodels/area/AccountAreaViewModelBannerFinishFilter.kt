/*
 * Passes on only the FINISH states of an upstream load-state flow. Each collect call starts its
 * own upstream collection.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelBannerFinishFilter(private val upstream: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        // The filtering is done by the wrapping collector, so any non-FINISH state is dropped
        // before it reaches the collector.
        upstream.collect(
            AccountAreaViewModelBannerFinishFilterCollector(
                collector
            )
        )
    }

}

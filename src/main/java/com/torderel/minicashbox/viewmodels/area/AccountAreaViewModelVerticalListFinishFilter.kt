/*
 * Keeps only FINISH states from the upstream load-state flow. Every other state is dropped by the
 * wrapping collector before reaching the subscriber.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelVerticalListFinishFilter(private val upstream: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        // Each collect call builds a new filtering collector and starts a separate upstream
        // collection.
        upstream.collect(
            AccountAreaViewModelVerticalListFinishFilterCollector(
                collector
            )
        )
    }

}

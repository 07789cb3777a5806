/*
 * Yields only the FINISH states of the upstream load-state flow. The check happens inside the
 * wrapping collector on every emission.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelHeadBackFinishFilter(private val upstream: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        // Collection is cold, so each subscriber causes its own collection of the upstream flow.
        upstream.collect(
            AccountAreaViewModelHeadBackFinishFilterCollector(
                collector
            )
        )
    }

}

/*
 * A cold wrapper over a load-state flow: each collection runs the source through
 * FinishStateFilter, so only FINISH values reach the collector.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FinishFilterFlow(private val source: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {

    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        source.collect(FinishStateFilter(collector))
    }
}

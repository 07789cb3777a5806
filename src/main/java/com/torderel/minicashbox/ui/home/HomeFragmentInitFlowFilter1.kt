/*
 * Wraps an area load-state flow so collectors see only FINISH values; every other state is dropped
 * and nothing is transformed.
 */
package com.torderel.minicashbox.ui.home

import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentInitFlowFilter1(private val source: Flow<AreaViewModel.LoadState>) :
    Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        source.collect { it ->
            if (it == AreaViewModel.LoadState.FINISH) collector.emit(it)
        }
    }
}

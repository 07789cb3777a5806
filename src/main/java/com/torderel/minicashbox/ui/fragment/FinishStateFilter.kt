/*
 * Forwards only FINISH load states to the wrapped collector; every other state is dropped without
 * buffering, and emission suspends only when forwarding.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FinishStateFilter(private val downstream: FlowCollector<AreaViewModel.LoadState>) :
    FlowCollector<AreaViewModel.LoadState> {

    override suspend fun emit(value: AreaViewModel.LoadState) {
        if (AreaViewModel.LoadState.FINISH == value) {
            downstream.emit(value)
        }
    }
}

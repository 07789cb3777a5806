/*
 * Passes a load state on to the downstream collector only when it equals FINISH; all other states
 * are dropped without any replacement value.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaNewbieHeadBackFinishFilterCollector(
    private val downstream: FlowCollector<AreaViewModel.LoadState>
) : FlowCollector<AreaViewModel.LoadState> {

    override suspend fun emit(value: AreaViewModel.LoadState) {
        if (value == AreaViewModel.LoadState.FINISH) {
            downstream.emit(value)
        }
    }
}

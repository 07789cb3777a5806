/*
 * Filters emissions so that the downstream collector sees a load state only when it equals FINISH.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelHeadBackFinishFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked for T, so a value of another type throws here.
        if (AreaViewModel.LoadState.FINISH == value as AreaViewModel.LoadState) {
            downstream.emit(value)
        }
    }

}

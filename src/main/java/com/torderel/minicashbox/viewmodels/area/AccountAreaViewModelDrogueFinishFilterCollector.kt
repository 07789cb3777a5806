/*
 * Emits a load state downstream only when it is FINISH and silently skips every other state.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelDrogueFinishFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a LoadState makes the cast throw instead of being skipped.
        if (AreaViewModel.LoadState.FINISH == value as AreaViewModel.LoadState) {
            downstream.emit(value)
        }
    }

}

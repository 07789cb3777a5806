/*
 * Forwards a load state downstream only when it equals FINISH and drops every other state without
 * emitting anything.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelBannerFinishFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws if a value that is not a LoadState ever arrives.
        if (AreaViewModel.LoadState.FINISH == value as AreaViewModel.LoadState) {
            downstream.emit(value)
        }
    }

}

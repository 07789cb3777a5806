/*
 * Forwards a load state downstream only when it is FINISH. All other states produce no emission.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelVerticalListFinishFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Casting a value that is not a LoadState throws rather than filtering it out.
        if (AreaViewModel.LoadState.FINISH == value as AreaViewModel.LoadState) {
            downstream.emit(value)
        }
    }

}

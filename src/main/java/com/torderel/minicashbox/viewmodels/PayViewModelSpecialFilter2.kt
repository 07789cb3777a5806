package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are not negative
internal class PayViewModelSpecialFilter2<T>(val downstream: FlowCollector<T>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for non-Int values; Filter1 supplies only Int.
        if ((value as Int) >= 0) {
            downstream.emit(value)
        }
    }
}

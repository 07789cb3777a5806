/*
 * Wraps each upstream String in a SelfRegisterData and emits that downstream; a null or non-String
 * value fails the cast.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class SelfRegisterMapCollector<T>(private val unsafeFlow: FlowCollector<T>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val transData = LoginViewModel.SelfRegisterData(value as String)
        unsafeFlow.emit(transData as T)
    }
}

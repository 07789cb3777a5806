/*
 * Passes only true values downstream and drops false ones.
 */
package com.torderel.minicashbox.ui.pay

import kotlinx.coroutines.flow.FlowCollector

/**
 * S0是否需要触发新手引导
 */
class S0GuideLayerFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A non-Boolean value throws ClassCastException.
        if(value as Boolean){
            downstream.emit(value)
        }
    }
}

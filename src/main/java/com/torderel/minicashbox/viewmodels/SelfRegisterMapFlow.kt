/*
 * Maps an upstream flow of strings to SelfRegisterData, wrapping the downstream collector in a new
 * SelfRegisterMapCollector on each collect call.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelfRegisterMapFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(SelfRegisterMapCollector(collector))
    }
}

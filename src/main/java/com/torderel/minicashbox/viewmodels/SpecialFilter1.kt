/*
 * Wraps an upstream Flow so each collection passes through SpecialFilter1Collector, which chooses
 * which values reach the downstream collector.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * HXQ-G-99991 Flow
 */
internal class SpecialFilter1<T>(private val upstream: Flow<T>) : Flow<T> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SpecialFilter1Collector(collector))
    }
}

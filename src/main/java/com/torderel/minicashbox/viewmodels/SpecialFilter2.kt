/*
 * Each collection wraps the downstream collector in a SpecialFilter2Collector before collecting
 * upstream.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只转发 loginGuideInfo.type 为 "1" 的数据
 */
internal class SpecialFilter2<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SpecialFilter2Collector(collector))
    }
}

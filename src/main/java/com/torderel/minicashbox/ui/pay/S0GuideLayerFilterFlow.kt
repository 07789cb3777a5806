/*
 * Flow over an untyped upstream that emits only its true values, filtering through
 * S0GuideLayerFilterCollector on each collect.
 */
package com.torderel.minicashbox.ui.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class S0GuideLayerFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(S0GuideLayerFilterCollector(collector))
}

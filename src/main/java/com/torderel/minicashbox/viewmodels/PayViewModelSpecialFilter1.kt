/*
 * Wraps an Int flow so that each collection passes upstream values through
 * PayViewModelSpecialFilter2, which keeps negative values away from the collector.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PayViewModelSpecialFilter1(
    val upstream: Flow<Int>
): Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PayViewModelSpecialFilter2(collector))
    }
}

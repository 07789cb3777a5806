/*
 * Filters an upstream flow by channelKind, wrapping the downstream collector in a new
 * ChannelKindFilterCollector on each collect call.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelKindFilterFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(ChannelKindFilterCollector(collector))
    }
}

/*
 * Filters an upstream flow down to guide type "0", creating a new GuideTypeFilterCollector around
 * the downstream collector on each collect call.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuideTypeFilterFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(GuideTypeFilterCollector(collector))
    }
}

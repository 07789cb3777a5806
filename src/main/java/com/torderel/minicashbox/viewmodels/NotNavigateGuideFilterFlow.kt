/*
 * Keeps only guide data that cannot navigate to the guide page, wrapping the downstream collector
 * in a new NotNavigateGuideFilterCollector on each collect call.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNavigateGuideFilterFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(NotNavigateGuideFilterCollector(collector))
    }
}

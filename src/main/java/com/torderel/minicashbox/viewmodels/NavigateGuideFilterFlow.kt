/*
 * Keeps only guide data whose app is installed and can navigate to the guide page, wrapping the
 * downstream collector in a new NavigateGuideFilterCollector on each collect call.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateGuideFilterFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(NavigateGuideFilterCollector(collector))
    }
}

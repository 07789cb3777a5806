/*
 * Maps an upstream flow of UserModel values to LoginGuideInfoTransData by wrapping the downstream
 * collector in a GuideInfoMapCollector2 bound to the given view model.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuideInfoMapFlow2(private val unsafeTransform: Flow<Any?>, private val viewModel: LoginViewModel) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(GuideInfoMapCollector2(collector, viewModel))
    }
}

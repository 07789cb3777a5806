package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream user model to its self-register URL, skipping null models and null URLs.
 */
class SpecialMapNotNullFlow(private val upstream: Flow<UserModel?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect re-collects upstream and filters inline through the wrapper; nothing is
        // buffered or shared.
        upstream.collect(NotNullCollector(collector))
    }
}

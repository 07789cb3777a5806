/*
 * Forwards each non-null self-register URL from incoming user models to a wrapped string
 * collector, dropping the rest.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

class NotNullCollector(private val collector: FlowCollector<String>): FlowCollector<UserModel?> {

    override suspend fun emit(value: UserModel?) {
        // A null model or null URL emits nothing, so downstream may receive fewer values than
        // upstream.
        value?.selfRegisterUrl?.let {
            collector.emit(it)
        }
    }

}

/*
 * Lets through only UserModel values whose loginGuideInfo type equals "0".
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

class GuideTypeFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Because of the nullable cast and safe calls, a null value or a null guide info is
        // dropped rather than throwing.
        if ("0" == (value as UserModel?)?.loginGuideInfo?.type) {
            unsafeFlow.emit(value)
        }
    }
}

/*
 * Checks each value's login guide type and forwards matches to the wrapped collector, dropping the
 * rest.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只转发 loginGuideInfo.type 为 "1" 的数据
 */
internal class SpecialFilter2Collector<T>(private val unsafeFlow: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a non-null UserModel; a null value fails this cast.
        if ("1" == (value as UserModel).loginGuideInfo?.type) {
            unsafeFlow.emit(value)
        }
    }
}

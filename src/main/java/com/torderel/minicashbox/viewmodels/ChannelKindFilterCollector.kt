/*
 * Forwards each upstream UserModel downstream only when isNotNullAndBlank holds for its
 * channelKind; other UserModel values are dropped, and any non-UserModel value fails the cast.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

class ChannelKindFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as UserModel).channelKind.isNotNullAndBlank()) {
            unsafeFlow.emit(value)
        }
    }
}

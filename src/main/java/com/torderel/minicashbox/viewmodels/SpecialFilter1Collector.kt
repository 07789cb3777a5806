/*
 * Forwards a value only when, read as a UserModel, its errorCode is "HXQ-G-99991"; others are
 * dropped.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * HXQ-G-99991 FlowCollector
 */
internal class SpecialFilter1Collector<T>(private val unsafeFlow: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null values are dropped; T must be UserModel.
        if ("HXQ-G-99991" == (value as UserModel?)?.errorCode) {
            unsafeFlow.emit(value)
        }
    }
}

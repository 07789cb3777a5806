/*
 * Wraps a flow so that collecting it forwards only values whose isNeedSign is false, via
 * AgreementSignFilterCollector.
 */
package com.torderel.minicashbox

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgreementSignFilter<T>(private val source:Flow<T>): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect( AgreementSignFilterCollector(collector) )
    }
}

/*
 * Flow over an untyped upstream that yields insurance bodies, or null for non-success responses,
 * by wrapping each collector in InsuranceResponseCollector.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsuranceResponseFlow(
    private val upstream: Flow<Any>
) : Flow<InsuranceResponse?> {
    override suspend fun collect(collector: FlowCollector<InsuranceResponse?>) =
        upstream.collect(InsuranceResponseCollector(collector))
}

/*
 * Maps each upstream API response to its insurance body and forwards it; non-success responses are
 * forwarded as null.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse

import kotlinx.coroutines.flow.FlowCollector

class InsuranceResponseCollector(
    private val downstream: FlowCollector<InsuranceResponse?>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not an ApiResponse throws ClassCastException here.
        downstream.emit(((value as ApiResponse<Any?>) as? ApiSuccessResponse<*>)?.response?.body() as InsuranceResponse?)
    }
}

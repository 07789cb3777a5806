/*
 * Maps each API response from the source flow to its config-update-id body, emitting exactly one
 * value per upstream value.
 */
package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentInitFlowMap1(private val source: Flow<ApiResponse<*>?>) :
    Flow<AreaGetConfigUpdateIdResponse?> {
    override suspend fun collect(collector: FlowCollector<AreaGetConfigUpdateIdResponse?>) {
        // A failed or null response is still emitted, as null, so downstream sees every upstream
        // emission.
        source.collect {
            // Body of a successful response, otherwise null
            val idResponse = (it as? ApiSuccessResponse<*>)?.response?.body() as AreaGetConfigUpdateIdResponse?
            collector.emit(idResponse)
        }
    }
}

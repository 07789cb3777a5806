/*
 * Converts each keyed response map into the nested ad lists of one AdResponse, forwarding exactly
 * one value downstream per upstream emission.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

// 取key为"1"的成功响应中的广告数据
class AdvertiseViewModelAdResponseCollector(private val downstream: FlowCollector<List<List<AdResponse.AdItemResponse>?>?>) : FlowCollector<Map<String, ApiResponse<*>>?> {
    override suspend fun emit(value: Map<String, ApiResponse<*>>?) {
        // A null map, a missing key or a non-success response all yield null downstream; a body
        // that is neither null nor an AdResponse throws ClassCastException.
        downstream.emit(((value?.get("1") as? ApiSuccessResponse<*>)?.body() as AdResponse?)?.data)
    }
}

/*
 * Turns a map of ad responses keyed by location into ad data: the first function keeps only
 * successful responses that carry a body and unwraps them, and the second builds on it to give
 * each location one flat list of items.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse

/**
 * 映射从网络请求得到的广告数据
 */
fun toAdLocationResponseMap(responseMap: Map<String, ApiResponse<AdResponse>>?): Map<String, AdResponse?>? {
    // A null map gives null; the body is read twice, once to filter and once to map.
    return responseMap
        ?.filter { ((it.value as? ApiSuccessResponse<AdResponse>)?.body()) != null }
        ?.mapValues { ((it.value as? ApiSuccessResponse<AdResponse>)?.body()) }
}

/**
 * The ads of each location, their groups flattened; failed or empty responses are left out.
 */
internal fun adLocationData(responseMap: Map<String, ApiResponse<*>>?): Map<String, List<AdResponse.AdItemResponse>>? {
    @Suppress("UNCHECKED_CAST")
    return toAdLocationResponseMap(responseMap as Map<String, ApiResponse<AdResponse>>?)
        ?.mapValues { (_, adResponse) -> adResponse?.data.orEmpty().flatten() }
}

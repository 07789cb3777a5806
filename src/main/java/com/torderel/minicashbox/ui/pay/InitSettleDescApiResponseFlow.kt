package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.pay.SettleDescResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Maps each API response to its settle description body; anything other than a success gives null
internal fun Flow<ApiResponse<*>>.settleDescResponses(): Flow<SettleDescResponse?> =
    map { response ->
        (response as? ApiSuccessResponse<*>)?.response?.body() as SettleDescResponse?
    }

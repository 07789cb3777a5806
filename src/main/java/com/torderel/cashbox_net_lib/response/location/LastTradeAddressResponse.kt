/*
 * Response model carrying the last trade's region code and address, plus whether the location
 * changed and a failure reason.
 */
package com.torderel.cashbox_net_lib.response.location

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * Description : 返回响应
 *
 */
data class LastTradeAddressResponse(var data: Data?) : BaseSuccess1Response() {

    /**
     * All four fields are nullable, so callers must handle null for each.
     */
    data class Data(
            var regionCode: String?,
            var addr: String?,
            var isChangeLocation: Boolean?,
            var failReason: String?
    )
}

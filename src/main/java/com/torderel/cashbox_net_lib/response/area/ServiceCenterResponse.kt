/*
 * Wraps an optional Data payload with a show flag, image URL, skip URL and item name, on top of
 * BaseSuccess1Response.
 */
package com.torderel.cashbox_net_lib.response.area

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class ServiceCenterResponse(
        var data: Data?
) : BaseSuccess1Response() {
    data class Data(
            var showFlag: String?,
            var imgUrl: String?,
            var skipUrl: String?,
            var itemName: String?
    ) {
        companion object {
            const val SHOW_FLAG_TRUE = "true"
        }
    }
}

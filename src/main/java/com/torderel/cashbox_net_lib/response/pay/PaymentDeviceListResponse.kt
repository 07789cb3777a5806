/*
 * Holds the device list reply; in each SnData, tuSn is non-null while snNo may be null.
 */
package com.torderel.cashbox_net_lib.response.pay

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class PaymentDeviceListResponse(
        var boxList: List<SnData>?) : BaseSuccess1Response() {
    data class SnData(
            var snNo: String?,
            var tuSn: String
    )
}

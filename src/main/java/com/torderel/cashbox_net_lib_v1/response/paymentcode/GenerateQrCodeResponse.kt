/*
 * Reply model for QR code generation, with qrNo, orderNo and qrValidTime, all nullable Strings,
 * inside an optional data block.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class GenerateQrCodeResponse(
        var data: Data? = null
) : Success0Response() {

    data class Data(

            var qrNo: String?,

            var orderNo: String?,

            var qrValidTime: String?
    )

}

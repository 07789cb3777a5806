/*
 * Reply model carrying a card-count limit in data.number, which may be null.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class CardMaxNumResponse(
        var data: Data? = null
) : Success0Response() {

    data class Data(

            var number: Int?
    )

    companion object {
        /**
         * Declared outside Data, so it can still be used when data or number is null.
         */
        const val MAX_NUMBER_DEFAULT = 10
    }
}

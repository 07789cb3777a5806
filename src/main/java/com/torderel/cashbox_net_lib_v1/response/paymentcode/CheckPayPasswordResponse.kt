/*
 * Reply model for a pay-password check; data has no fields and must be passed to the constructor,
 * though it may be null.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class CheckPayPasswordResponse(
        var data: Data?
) : Success0Response() {

    class Data

    companion object {
        const val ERROR_CODE_RETRY_INPUT_BY_PASSWORD_ERROR = "QRUP-3000"
        const val ERROR_CODE_FINISH_BY_PASSWORD_ERROR = "QRUP-3001"
    }
}

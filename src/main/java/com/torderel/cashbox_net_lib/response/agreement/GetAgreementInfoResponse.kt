/*
 * Wraps agreement info in a required data object, whose companion holds the two status code
 * strings for agreementStatus.
 */
package com.torderel.cashbox_net_lib.response.agreement

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

class GetAgreementInfoResponse(val data: Data) : BaseSuccess1Response() {
    data class Data(var agreementStatus: String?, var agreementContent: String?, var agreementUrl: String?) {
        companion object {
            const val AGREEMENT_STATUS_NEED_SIGN = "0"
            const val AGREEMENT_STATUS_SUCCESS_SIGN = "1"
        }
    }
}

/*
 * Request body for submitting a signed agreement, sending the signature picture and the
 * coordinates as strings; only userToken lacks a default.
 */
package com.torderel.cashbox_net_lib.request.agreement.hexiaoquan

data class SubmitAgreementInfoRequestBody(
        var source: String? = null,
        var userId: String? = null,
        var groupType: String? = null,
        var itemKey: String? = null,
        var signaturePic: String? = null,
        var longitude: String? = null,
        var latitude: String? = null,
        var userToken: String?
) {
    /**
     * groupType values, the same strings as in AgreementInfoRequestBody.
     */
    companion object {
        const val GROUP_TYPE_ENTRY = "entry"

        /**
         * 第三方收款码
         */
        const val GROUP_TYPE_THIRD_PARTY = "thirdParty"
    }
}

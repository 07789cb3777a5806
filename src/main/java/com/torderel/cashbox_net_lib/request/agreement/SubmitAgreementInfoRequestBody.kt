/*
 * Wraps an agreement submission, carrying the signature picture and coordinates as strings, in a
 * nested RequestBody; the companion supplies groupType values only.
 */
package com.torderel.cashbox_net_lib.request.agreement

data class SubmitAgreementInfoRequestBody(
    var requestBody: RequestBody
) {
    /**
     * userToken has no default and must always be passed; itemKey has no companion constant here.
     */
    data class RequestBody(
        var source: String? = null,
        var userId: String? = null,
        var groupType: String? = null,
        var itemKey: String? = null,
        var signaturePic: String? = null,
        var longitude: String? = null,
        var latitude: String? = null,
        var userToken: String?
    )

    companion object {
        const val GROUP_TYPE_ENTRY = "entry"
        const val GROUP_TYPE_THIRD_PARTY = "thirdParty"
    }
}

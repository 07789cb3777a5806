/*
 * Holds the agreement-info query fields one level down in a nested RequestBody, with companion
 * constants for the groupType and itemKey values.
 */
package com.torderel.cashbox_net_lib.request.agreement

data class AgreementInfoRequestBody(
    var requestBody: RequestBody
) {
    /**
     * Only userToken and mcntNo lack defaults, so every caller must pass them, even as null.
     */
    data class RequestBody(
        var source: String? = null,
        var userId: String? = null,
        var groupType: String? = null,
        var itemKey: String? = null,
        var userToken: String?,
        var mcntNo: String?
    )

    companion object {
        const val GROUP_TYPE_ENTRY = "entry"
        const val ITEM_KEY_ENTRY = "entry"
        const val GROUP_TYPE_THIRD_PARTY = "thirdParty"
    }
}

/*
 * Wraps a RequestBody of four nullable fields for querying agreement signing status.
 */
package com.torderel.cashbox_net_lib_v1.request.agreement

/**
 * 公共接口-协议签署查询接口 requestBody
 */
data class LoginAgreementBody(var requestBody: RequestBody) {
    data class RequestBody(
        var groupType: String?,
        var source: String?,
        var userId: String?,
        var itemKey: String?
    ) {
        /**
         * Both constants equal "entry", one for groupType and one for itemKey.
         */
        companion object {
            const val GROUP_TYPE_ENTRY = "entry"
            const val ITEM_KEY_ENTRY = "entry"
        }
    }
}

/*
 * Request payload nesting a RequestBody of config ids and a rule type; the companion holds its
 * string codes.
 */
package com.torderel.cashbox_net_lib_v1.request.area

data class AreaConfigRequestBody(
    var requestBody: RequestBody
) {
    data class RequestBody(
        var configIds: String?,
        var configRuleType: String?
    ) {
        /**
         * Codes are not enforced: configRuleType accepts any string or null.
         */
        companion object {
            /** 普通 **/
            const val CONFIG_RULE_TYPE_NORMAL_TYPE = "0"

            /** 业务 **/
            const val CONFIG_RULE_TYPE_BUSINESS_TYPE = "1"
        }
    }
}

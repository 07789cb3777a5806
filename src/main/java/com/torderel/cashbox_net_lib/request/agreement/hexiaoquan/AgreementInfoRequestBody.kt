/*
 * Request body for fetching agreement info; every field defaults to null except userToken, which
 * callers must always pass, even if null.
 */
package com.torderel.cashbox_net_lib.request.agreement.hexiaoquan

data class AgreementInfoRequestBody(
        var source: String? = null,
        var userId: String? = null,//用户id
        var groupType: String? = null,//所属协议分组（entry:核销圈模块）
        var itemKey: String? = null,//协议业务 （entry:核销圈模块）
        var userToken: String?
) {
    /**
     * Preset values for groupType and itemKey; the entry group pairs with the entry item key, both
     * set to the same string.
     */
    companion object {
        const val GROUP_TYPE_ENTRY = "entry"
        const val ITEM_KEY_ENTRY = "entry"

        /**
         * 第三方收款码
         */
        const val GROUP_TYPE_THIRD_PARTY = "thirdParty"
    }
}

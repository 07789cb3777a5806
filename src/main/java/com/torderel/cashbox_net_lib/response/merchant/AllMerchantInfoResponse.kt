/*
 * Response model listing merchant records, each with account, channel, terminal, name and status
 * fields; the list itself may be null.
 */
package com.torderel.cashbox_net_lib.response.merchant

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * Description : 获取商户信息响应
 *
 */
data class AllMerchantInfoResponse(val data: List<ItemMerchantInfo>?) : BaseSuccess1Response() {

    /**
     * status is a String, so it must be compared against the string codes in the companion object,
     * not numbers.
     */
    data class ItemMerchantInfo(
            var account: String?,
            var channelKind: String?,
            var kindName: String?,
            var source: String?,
            var productUrl: String?,
            var mchtNo: String?,
            var termNum: String?,
            var status: String?,
            var userName: String?,
            var mchtName: String?,
            var snNo: String?
    ) {
        /**
         * Three status codes are defined here; any other status value matches none of them.
         */
        companion object {
            const val STATUS_SAME_NAME = "0" //是同名关系
            const val STATUS_WAIT_RECEIVE_FINISHED = "1"
            const val STATUS_WAIT_RECEIVE = "2"
        }
    }
}

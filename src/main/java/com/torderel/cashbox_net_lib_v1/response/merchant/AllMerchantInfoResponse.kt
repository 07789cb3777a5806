/*
 * Holds a nullable list of merchant records, each with settlement channel, merchant number,
 * terminal count, status and owner details; status is a string meant for comparison with the
 * nested constants.
 */
package com.torderel.cashbox_net_lib_v1.response.merchant

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class AllMerchantInfoResponse(
        val data: List<ItemMerchantInfo>?
) : CashBoxResponse() {
    /**
     * Every field is nullable and mutable; isDefault is the only Boolean.
     */
    data class ItemMerchantInfo(
            var account: String?,
            var channelKind: String?, // 结算渠道
            var kindName: String?, //结算渠道名称
            var source: String?, //管理来源
            var productUrl: String?,
            var mchtNo: String?, //商户号
            var termNum: String?, //终端数量
            var status: String?, //状态
            var userName: String?, //姓名
            var regDate: String?, //注册日期
            var isDefault: Boolean?
    ) {
        /**
         * Status codes are strings, so numeric comparison does not apply.
         */
        companion object {
            const val STATUS_SAME_NAME = "0" //同名
            const val STATUS_WAIT_RECEIVE = "2"//待接收
            const val STATUS_WAIT_RECEIVE_FINISHED = "1" //待收件
        }
    }
}

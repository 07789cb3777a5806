package com.torderel.cashbox_net_lib_v1.response.insurance

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class InsuranceResponse(
        var showFlag: Int?,//是否显示功能
        var directClearFlag: Int?,//是否直接清算
        var switchFlag: Int?,//开关状态 0：关闭    1：开启
        var desc: String?,
        var descUrl: String?,//详细说明url
        var responseBody: List<InsuranceItemResponse>?,//保险信息列表
        var serveType: String?
) : CashBoxResponse() {

    // Equality and hash code come from the base response, not from the fields
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Kept on the base response so it stays consistent with equals above.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object {
        const val SHOW_FLAG_VISIBLE = 1
        const val IS_DIRECT_CLEAR = 1
        const val SWITCH_FLAG_TURN_ON = 1
        /**
         * The flags are Int?, so a null flag equals neither the on nor the off constant.
         */
        const val NOT_DIRECT_CLEAR = 0
        const val SWITCH_FLAG_TURN_OFF = 0
    }
}

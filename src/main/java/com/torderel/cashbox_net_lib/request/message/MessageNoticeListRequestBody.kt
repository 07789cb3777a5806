/*
 * Paged message list request: token, source, page number and size, a history flag, and an optional
 * msgId for the next page.
 */
package com.torderel.cashbox_net_lib.request.message

/**
 * 消息中心请求入参
 */
data class MessageNoticeListRequestBody(
        /**
         * user token
         */
        var userToken: String?,
        /**
         * 调用源
         */
        var source: String?,
        /**
         * 分页起始页
         */
        var pageNo: Int,
        /**
         * 每页行数
         */
        var pageSize: Int,
        /**
         * 是否查历史信息 1：是 0：否
         */
        var isQueryHistory: String?,

        /**
         * 请求下一页消息时携带的消息 id
         */
        var msgId: String? = null
) {
    /**
     * Values for isQueryHistory; it is a String, so pass these constants, not Int 0 or 1.
     */
    companion object {
        /**
         * 查询实时消息
         */
        const val QUERY_REAL_TIME = "0"
        /**
         * 查询历史消息
         */
        const val QUERY_HISTORY   = "1"
    }
}

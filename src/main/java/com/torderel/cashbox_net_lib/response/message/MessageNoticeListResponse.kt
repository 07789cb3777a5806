/*
 * Models a paged notice list reply: Data carries paging counters and flags with a list of Message
 * items, and each Message may hold MsgInfo rows of name, value and color.
 */
package com.torderel.cashbox_net_lib.response.message

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class MessageNoticeListResponse(
        var data: MessageNoticeListResponse.Data?
) : BaseSuccess1Response() {

    class Message {
        var msgId: Long? = null
        var msgName: String? = null
        var createTime: Long? = null
        var msgLink: String? = null
        var msgImage: String? = null
        var msgInfos: List<MsgInfo>? = null
    }

    class MsgInfo {
        var name: String? = null
        val value: String? = null
        var color: String? = null
    }

    /**
     * Paging metadata; every field is nullable with no default, so a direct constructor call must
     * pass each one.
     */
    data class Data(

            var total: Int?,
            var pageNum: Int?,
            var pageSize: Int?,
            var size: Int?,

            var isLastPage: Boolean?,
            var hasNextPage: Boolean?,

            var msgId: String?,

            var list: List<Message>?
    )

    companion object {
        const val MSG_TYPE_NOTICE = "notice"
    }
}

/*
 * Describes a message-center list reply: the base success fields plus an optional list of entries,
 * each with nullable id, push time, type, text, image and link, and a numeric status.
 */
package com.torderel.cashbox_net_lib.response.message

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class MessageCenterCommonListResponse(
        var data: List<MessageCenterCommonListResponse.Data>? = null
) : BaseSuccess1Response() {

    class Data {

        var id: Long? = null
        var pushTimeLong: Long? = null
        var msgType: String? = null

        var title: String? = null
        var content: String? = null

        var imgUrl: String? = null
        var skipUrl: String? = null
        var status: Int? = null //STATUS_RUNNING 或 STATUS_end
    }

    companion object {
        const val STATUS_RUNNING = 0
        const val STATUS_end = 1

        /**
         * String values for the msgType field of Data, as opposed to the numeric status codes
         * above.
         */
        const val MSG_TYPE_BULLETIN = "bulletin"//公告消息
        const val MSG_TYPE_ACTIVE = "active"
    }

}

package com.torderel.cashbox_net_lib.request.message

/**
 * 消息中心列表通用请求参数
 */
data class MessageCenterCommonListBody(
    /**
     * 消息分类
     */
    var msgType: String?,
    /**
     * 分页的 id(long), 如果是第一次请求（刷新请求），传 0
     */
    var msgId: Long? = 0,
    var source: String? = null,
    var userToken: String? = null
)

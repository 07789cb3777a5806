/*
 * Callback body reporting a user behavior on a scene message, identified by msgId and serviceId.
 */
package com.torderel.cashbox_net_lib.request.area

data class SceneMessageCallbackBody(
        var userToken: String?,
        var serviceId: String?,
        var behavior: String?, //行为
        var msgId: String? //消息id
)

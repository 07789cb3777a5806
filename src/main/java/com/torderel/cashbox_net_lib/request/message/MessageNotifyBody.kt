/*
 * Request body carrying a call source and an optional user token.
 */
package com.torderel.cashbox_net_lib.request.message

data class MessageNotifyBody(
    var source: String,
    var userToken: String? = null
)

/*
 * Holds phone, signature and timestamp as non-null strings, plus an optional message type that
 * defaults to null.
 */
package com.torderel.cashbox_net_lib.request.merchant

data class LoginSMSRequestBody(
        var userPhone: String,
        var signature: String,
        var timestamp: String,
        var smsMsgType: Int? = null) {

    /**
     * Gives smsMsgType its two named values: 0 for text SMS and 1 for voice.
     */
    companion object {
        /**
         * 短信类型
         * */
        const val SMS_MSG_TYPE_SMS = 0

        /**
         * 语音类型
         * */
        const val SMS_MSG_TYPE_VOICE = 1
    }


}

/*
 * Reports the code-permission flag, the password flag and the card count, all nullable, so a
 * missing field stays null instead of reading as false or zero.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class UnionCodeOpenStatusResponse (
        var data: Data? = null
): Success0Response() {

    data class Data (
            /**
             * true-开通聚合码权限
             * false-未开通聚合码权限
             */
            var qrCodeStatus: Boolean?,
            /**
             * true-有密码
             * false-没有密码
             */
            var passwordStatus: Boolean?,
            /**
             * 0张以上
             */
            var cardCount: Int?
    )
}

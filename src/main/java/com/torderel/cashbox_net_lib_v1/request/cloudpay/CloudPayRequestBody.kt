/*
 * Immutable payload pairing a ciphertext string with its key, both non-null.
 */
package com.torderel.cashbox_net_lib_v1.request.cloudpay

data class CloudPayRequestBody(
    /** 密文 **/
    val encryptStr: String,

    /** 密钥  **/
    val desKey: String
) {
}

/*
 * Carries an encrypted string and its key as two required, immutable fields.
 */
package com.torderel.cashbox_net_lib.request.cloudpay

data class CloudPayRequestBody (
    /**
     * 加密串
     */
    val encryptStr: String,
    /**
     * 安全Key
     */
    val desKey: String
)

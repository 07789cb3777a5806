/*
 * Pairs the encrypted random key with the encrypted request text.
 */
package com.torderel.cashbox_net_lib.utils

data class EncryptData(val keyEncrypt:String,val paramsEncrypt:String)

/*
 * Pairs the Base64 public-key-encrypted key with the Base64 DES-encrypted payload.
 */
package com.torderel.cashbox_net_lib_v1.utils

data class EncryptData(val keyEncrypt: String, val paramsEncrypt: String)

/*
 * Encrypts a request string in two layers. A fresh 16-character random key DES-encrypts the text,
 * and a public key encrypts that random key. Both results are returned together as strings.
 */
package com.torderel.cashbox_net_lib.utils

import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.cashbox_net_lib.di.ServerSetting

const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCG+xQ1boVwCmnPggXz0FCsQ2S3nX3yIL3dhHUyCyodEphb7KWqZgoJdHJWbvWI6qscqfhzxynng5VHGjJf1jWcqfDnf5TZyN9rlJlqwUZi4LBuS8NB2n4/1nPl7e65KYnM+74cKjHWruEaBSPQqon4IiEnyro6NFMrQORtWveOvQIDAQAB"


/**
 * 加密获取RequestBody的 EncryptData，每次重新生成加密参数
 */
fun String.apiRequestBodyEncrypt(): EncryptData {
    val randomKey = RandomUtils.getString(16)
    // The key text comes from ServerSetting.publicKey, which is given PUBLIC_KEY as its argument.
    val key = EncryptUtils.getPublicKeyFromBase64(ServerSetting.publicKey(PUBLIC_KEY))

    //非对称加密，公钥加密随机密钥
    val keyEncrypt = EncryptUtils.encryptByPublicKeyToBase64(randomKey.toByteArray(),key)?.let { String(it) } ?: ""

    val transformation="DES/ECB/PKCS5Padding"
    //DES加密，ECB模式，填充方式为PKCS5Padding
    val paramsEncrypt = EncryptUtils.encryptDESToBase64(this.toByteArray(), randomKey.toByteArray(),transformation)?.let { String(it) } ?: ""

    // If either encryption returns null, that field holds an empty string instead of failing.
    return EncryptData(keyEncrypt,paramsEncrypt)
}

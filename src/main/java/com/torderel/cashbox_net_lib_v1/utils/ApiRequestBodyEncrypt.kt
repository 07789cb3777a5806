/*
 * Serializes an object to JSON with GsonUtils, encrypts it with DES under a fresh random
 * 16-character key, and encrypts that key with an RSA public key. Both Base64 results are returned
 * together as EncryptData or a CloudPayRequestBody.
 */
package com.torderel.cashbox_net_lib_v1.utils

import com.torderel.cashbox_net_lib_v1.request.cloudpay.CloudPayRequestBody
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.cashbox_net_lib.di.ServerSetting

/**
 * RSA 公钥
 */
private const val PUBLIC_KEY =
  "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf+dvg7ouhRAiRZ1IUjDOGjv6o3SedYDVZs41y0SysvvWusjKuw4TnkPARVJfmBnsUIHAx9XL/fM5F/ZJ5/9LSe28zUolqs6qm/yxQpsHoZYSxD+sKQgQI5x8RlOmutnoCy1ZX23lo5IjgWJTrhVfjmmnqdWfXeNzG5WiTmNuqOQIDAQAB"


/**
 * 扩展函数 加密工具
 */
fun String.apiRequestBodyEncrypt(): EncryptData {
  // A new key is made on every call, so each body has its own key, which the receiver gets back
  // from keyEncrypt.
  val aseKey = RandomUtils.getString(16)

  val publicK = EncryptUtils.getPublicKeyFromBase64(ServerSetting.publicKey(PUBLIC_KEY))

  val keyEncrypt1 = EncryptUtils.encryptByPublicKeyToBase64(aseKey.toByteArray(), publicK)

  // If either encryption returns null, the result is an empty string, not an error.
  val key = keyEncrypt1?.let { String(it) } ?: ""

  val params = EncryptUtils.encryptDESToBase64(
    this.toByteArray(),
    aseKey.toByteArray(),
    "DES/ECB/PKCS5Padding"
  )?.let { String(it) } ?: ""
  return EncryptData(key, params)
}

fun Any.parseEncryptData(): EncryptData {
  return GsonUtils.toJson(this).apiRequestBodyEncrypt()
}

fun Any.parseEncryptDataRequestBody(): CloudPayRequestBody {
  return parseEncryptData().let {
    // The constructor takes the encrypted params first and the encrypted key second.
    CloudPayRequestBody(it.paramsEncrypt, it.keyEncrypt)
  }
}

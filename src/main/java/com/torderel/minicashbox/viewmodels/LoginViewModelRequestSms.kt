/*
 * Requests a login SMS code: encrypts phone plus timestamp, sends them with the message type,
 * posts the raw response, and on a success body counts the click before calling onSuccess.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.request.merchant.LoginSMSRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.cashbox_net_lib.di.ServerSetting
import com.torderel.minicashbox.repository.requestSMS

/**
 * 请求登录验证码
 */
internal suspend fun LoginViewModel.requestSMS(
    userPhone: String,
    messageType: Int?,
    onSuccess: (() -> Unit)?
) {
    // One timestamp string is used both inside the encrypted text and as a body field, so the two
    // always match.
    val timeStamp = System.currentTimeMillis().toString()

    // 对当前的时间戳以及手机号进行加密
    val encryptText = "${userPhone}_hxq_${timeStamp}"
    val publicKey = EncryptUtils.getPublicKeyFromBase64(
        ServerSetting.publicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCG+xQ1boVwCmnPggXz0FCsQ2S3nX3yIL3dhHUyCyodEphb7KWqZgoJdHJWbvWI6qscqfhzxynng5VHGjJf1jWcqfDnf5TZyN9rlJlqwUZi4LBuS8NB2n4/1nPl7e65KYnM+74cKjHWruEaBSPQqon4IiEnyro6NFMrQORtWveOvQIDAQAB")
    )

    val encryptResult = EncryptUtils.encryptByPublicKeyToBase64(
        encryptText.toByteArray(),
        publicKey
    )?.toString(Charsets.UTF_8)

    // If encryption returns null, the !! throws here and no request is sent.
    val body =
        LoginSMSRequestBody(userPhone, encryptResult!!, timeStamp, messageType)
    val response = loginRepository.requestSMS(body)
    // Every response, success or error, is posted to the LiveData.
    _smsMessageLiveData.postValue(response)
    var baseSuccess1Response: BaseSuccess1Response? = null
    if (response is ApiSuccessResponse<*>) {
        baseSuccess1Response = response.body() as BaseSuccess1Response?
    }
    // An ApiSuccessResponse with a null body skips this block, so neither the counter nor
    // onSuccess runs.
    baseSuccess1Response?.let {
        _smsAuthCodeClickCountFlow.value++
        onSuccess?.invoke()
    }
}

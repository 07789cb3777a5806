/*
 * True only for SMS type when smsCount is 0–20 or voiceCount ≥ 2; e.g. smsCount 25, voiceCount 2
 * gives true.
 */
package com.torderel.minicashbox.viewmodels

/**
 * ShowVoiceAuthCode Flow 流
 */
internal fun isShowVoiceAuthCodeFlow(
    smsCount: Int,
    voiceCount: Int,
    type: LoginViewModel.TYPE?
): Boolean {
    val typeIsSms = type == LoginViewModel.TYPE.SMS
    val is60sCountDown = listOf(smsCount in 0..20, voiceCount >= 2).any { it }
    return typeIsSms && is60sCountDown
}

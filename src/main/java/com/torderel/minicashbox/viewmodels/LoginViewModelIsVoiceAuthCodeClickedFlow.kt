package com.torderel.minicashbox.viewmodels

/**
 * Click Voice AuthCode Flow 流
 */
internal fun isVoiceAuthCodeClickedFlow(
    smsCount: Int,
    voiceCount: Int
): Boolean {
    // Always true before any voice request; otherwise needs smsCount ≤ 1 and voiceCount ≤ 20.
    return if (voiceCount > 0)
        (smsCount <= 1 && voiceCount <= 20)
    else
        true
}

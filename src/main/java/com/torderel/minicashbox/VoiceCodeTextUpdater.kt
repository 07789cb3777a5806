/*
 * Refreshes the voice-code prompt on the login screen, toggling whether it can be tapped and
 * recolouring its text to match.
 */
package com.torderel.minicashbox

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

class VoiceCodeTextUpdater(private val activity: LoginActivity) {
    
    suspend operator fun invoke(enable: Boolean) {
        val binding = activity.binding
        binding.tvVoiceCode.setEnabled(enable)
        binding.tvVoiceCode.setClickable(enable)

        val context: Context = activity
        val ssb = SpannableStringBuilder()
        if (enable) {
            // Length is read before the append and again after it, so each span covers exactly the
            // appended segment; the first one runs from 0 to that segment's length.
            ssb.setSpan(ForegroundColorSpan(context.getColor(R.color.orange)), ssb.length, ssb.append("收不到短信验证码?试试").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(context.getColor(R.color.color_3094E0)), ssb.length, ssb.append("语音验证码").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            // When disabled, the whole sentence gets one gray span, with the same text as the two
            // enabled segments joined.
            ssb.setSpan(ForegroundColorSpan(context.getColor(R.color.medium_gray)), ssb.length, ssb.append("收不到短信验证码?试试语音验证码").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvVoiceCode.setText(SpannedString(ssb))
    }

    
}

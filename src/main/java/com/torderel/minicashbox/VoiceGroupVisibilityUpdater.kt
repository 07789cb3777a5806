/*
 * Logs the flag, then shows the voice-code view group when it is true and removes the group from
 * layout otherwise.
 */
package com.torderel.minicashbox

import android.view.View
import com.torderel.commonlib.logger.Log

class VoiceGroupVisibilityUpdater(private val activity: LoginActivity) {

    suspend operator fun invoke(data: Boolean) {
        Log.debug("是否显示短信验证码 : $data")
        val binding = activity.binding
        binding.group2Voice.setVisibility(if (data) View.VISIBLE else View.GONE)
    }

}

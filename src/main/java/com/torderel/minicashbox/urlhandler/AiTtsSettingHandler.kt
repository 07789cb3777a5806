/*
 * Handles the tts.voiceSetting bridge request. It stores the requested speaker in the source
 * activity's ACache under key_store_timbre, then pauses and stops the BigTtsHandler engine, and
 * answers success only once stopEngine calls back. A missing request or a blank speaker is
 * answered at once with an empty success object, and neither the cache nor the engine is touched.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.utils.commonScopeLaunch
import com.torderel.commonlib.utils.tts.BigTtsHandler
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.UriHandler

/**
 * TTS 发音人设置 Url Handler
 */
class AiTtsSettingHandler(val application: Application) : UriHandler(application) {

    override fun onReceiveUri(uri: JsRequestBuilder?, result: JsCallback2?) {
        if (uri == null) {
            result?.onSuccess(JSONObject())
            return
        }

        // Trimmed before the blank check, so a value of only spaces counts as missing.
        val speaker = uri.getQueryParameter("speaker")?.trim()
        if (null == speaker || speaker.isBlank()) {
            result?.onSuccess(JSONObject())
            return
        }

        val activity: FragmentActivity = uri.getSourceActivity()
        val cache = ACache.get(activity)
        cache.putString("key_store_timbre", speaker)

        // The result is delivered from stopEngine's completion block, not right after the cache
        // write.
        commonScopeLaunch {
            val handler = BigTtsHandler.with(mApplication)
            handler.pause()
            handler.stopEngine {
                result?.onSuccess(JSONObject())
            }
        }
    }

    override fun initModuleName(): String {
        return "tts.voiceSetting"
    }

    override fun onResponsed() {

    }
}

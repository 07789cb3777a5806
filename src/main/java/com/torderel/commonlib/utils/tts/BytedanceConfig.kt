/*
 * Builds the default speech synthesis start parameters, using the cached timbre as the speaker
 * when one is stored and otherwise DEFAULT_VOICE.
 */
package com.torderel.commonlib.utils.tts

import android.content.Context

import androidx.annotation.Keep

import com.torderel.commonlib.cache.ACache

@Keep
object BytedanceConfig {

    /**
     * KEY_STORE_TIMBRE 键用于缓存存储音色
     */
    const val KEY_STORE_TIMBRE = "key_store_timbre"

    /**
     * DEFAULT_VOICE 是默认音色
     */
    const val DEFAULT_VOICE = "zh_female_xiaohe_uranus_bigtts"

    /**
     * Get default voice timbre.
     */
    fun getDefaultTtsSpeaker(context: Context): TtsStartSpeaker {
        // A null, empty or whitespace-only cached value falls back to DEFAULT_VOICE below.
        val speaker = ACache.get(context).getAsString(KEY_STORE_TIMBRE)
        // Emotion and loudness are fixed here and never come from the cache.
        return TtsStartSpeaker(
            req_params = ReqParams(
                speaker = if (speaker.isNullOrBlank()) DEFAULT_VOICE else speaker,
                audio_params = AudioParams(
                    emotion = "excited",
                    loudness_rate = 50
                )
            )
        )
    }
}

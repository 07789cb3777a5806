package com.torderel.commonlib.utils.tts

/**
 * Speech synthesis audio params.
 *
 * @property emotion 音色情感
 * @property loudness_rate 合成音频的音量
 *
 */
data class AudioParams(
    val emotion: String,
    val loudness_rate: Int
)

package com.torderel.commonlib.utils.tts

/**
 * Speech synthesis request params.
 *
 * @property audio_params 音频参数
 * @property speaker 音色
 *
 */
data class ReqParams(
    val audio_params: AudioParams,
    var speaker: String
)

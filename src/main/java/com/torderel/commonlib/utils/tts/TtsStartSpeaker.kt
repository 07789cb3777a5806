package com.torderel.commonlib.utils.tts

/**
 * Bytedance start tts params.
 *
 * @property req_params 语音合成请求参数
 *
 */
data class TtsStartSpeaker(
    val req_params: ReqParams
)

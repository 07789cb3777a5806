/*
 * Top-level recognition response, pairing the audio information with its recognized result.
 */
package com.torderel.commonlib.utils.asr

data class AsrResponse(
    val audio_info: AudioInfo,
    val result: Result
)

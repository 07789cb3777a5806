/*
 * Audio information in a recognition response, holding an integer duration.
 */
package com.torderel.commonlib.utils.asr

data class AudioInfo(
    val duration: Int
)

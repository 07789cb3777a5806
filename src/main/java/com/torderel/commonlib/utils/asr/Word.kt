/*
 * A single recognized word with its text and integer start and end times.
 */
package com.torderel.commonlib.utils.asr

data class Word(
    val end_time: Int,
    val start_time: Int,
    val text: String
)

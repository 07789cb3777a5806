/*
 * Recognized text together with its additions and its list of utterances.
 */
package com.torderel.commonlib.utils.asr

data class Result(
    val additions: Additions,
    val text: String,
    val utterances: List<Utterance>
)

/*
 * One recognized segment with its text, times, definite flag, words and additions.
 */
package com.torderel.commonlib.utils.asr

data class Utterance(
    val additions: AdditionsX,
    val definite: Boolean,
    val end_time: Int,
    val start_time: Int,
    val text: String,
    val words: List<Word>
)

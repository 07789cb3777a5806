/*
 * Holds the fixed prefix result string from an utterance's additions.
 */
package com.torderel.commonlib.utils.asr

data class AdditionsX(
    val fixed_prefix_result: String
)

/*
 * Holds the log id carried in a recognition result's additions.
 */
package com.torderel.commonlib.utils.asr

data class Additions(
    val log_id: String
)

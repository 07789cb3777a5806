/*
 * Two mutable return-mode flags, full return and real-time return, both false by default.
 */
package com.torderel.commonlib.utils.asr

data class BigAsrConfig(
    var isFullReturn: Boolean = false,
    var isRealTimeReturn: Boolean = false
)

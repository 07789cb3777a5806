/*
 * Ad cache entry pairing a module id with a last-recorded time.
 */
package com.torderel.minicashbox.datasource.local

import androidx.annotation.Keep

@Keep
data class AdInfoV2CacheItemBody(
    var moduleId: String,
    var lastTime: Long
)

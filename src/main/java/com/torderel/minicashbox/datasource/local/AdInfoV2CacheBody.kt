/*
 * Map of ad cache entries by string key, kept unrenamed by @Keep.
 */
package com.torderel.minicashbox.datasource.local

import androidx.annotation.Keep

@Keep
data class AdInfoV2CacheBody(
    var dataMap: MutableMap<String, AdInfoV2CacheItemBody>,
)

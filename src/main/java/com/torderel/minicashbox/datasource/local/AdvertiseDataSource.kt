/*
 * Records and reads the wall-clock time an ad was last shown, for each ad location and ad id, on
 * the injected IO context. Each member gets its own ACache store named after the member id. The id
 * 0 is used when the context, user info or member id is missing.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.openplatform.box.CashBoxContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AdvertiseDataSource(
    private val context: Context,
    @param:IoDispatcher private val ioDispatcher: CoroutineContext
) {

    companion object {
        private const val CACHE_NAME_AD = "cache_ad_time"
    }

    /**
     * For example, location home and id 12 give cache_ad_time_home_12_v1.
     */
    private fun cacheAdTimeName(adLocation: String, adId: String) = "${CACHE_NAME_AD}_${adLocation}_${adId}_v1"

    suspend fun loadAdsShowLastTime(adLocation: String, adId: String): Long {
        return withContext(ioDispatcher) {
            val memberId = CashBoxContext.getsInstance()?.userInfo?.memberId ?: 0L
            val cacheDb = ACache.get(context, "${memberId}")
            cacheDb.getLong(cacheAdTimeName(adLocation, adId))
        }
    }

    suspend fun saveAdsShowLastTime(adLocation: String, adId: String) {
        withContext(ioDispatcher) {
            val memberId = CashBoxContext.getsInstance()?.userInfo?.memberId ?: 0L
            val cacheDb = ACache.get(context, "${memberId}")
            // Stores the current time rather than a passed value, so each call marks the moment of
            // saving.
            cacheDb.putLong(cacheAdTimeName(adLocation, adId), System.currentTimeMillis())
        }
    }
}

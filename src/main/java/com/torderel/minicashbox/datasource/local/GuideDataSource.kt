/*
 * Caches launch-guide ad state as strings in ACache, and every read and write runs on the injected
 * IO dispatcher. Ad show records are kept as one JSON map keyed by ad id, and each entry holds the
 * last time that ad was saved. Saving reads the current map, updates or adds the entry, and writes
 * the whole map back. The re-show wait time is stored as a decimal string, and splash ad load data
 * is stored as JSON.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * <p> 启动引导页相关内容缓存
 */
class GuideDataSource constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The stored key strings carry a version suffix, so changing a suffix leaves values saved
     * under the old key unread.
     */
    private companion object {
        /**
         * 值 ：缓存对象的json格式数据
         */
        private const val CACHE_KEY_GUIDE_AD_INFO_V2 = "cache_key_guide_ad_info_v3"

        /**
         * 启动页广告重新展示的等待时间
         */
        private const val KEY_APP_RE_SHOW_WAIT_TIME = "cache_key_re_show_wait_time_v1"

        /**
         * 启动页广告加载数据
         */
        private const val CACHE_KEY_SPLASH_AD_LOAD_DATA = "cache_key_splash_ad_load_data_v1"
    }

    suspend fun loadAdInfoV2Cache(): AdInfoV2CacheBody? {
        return withContext(ioDispatcher) {
            val adInfoV2Str = ACache.get(context)
                .getAsString(CACHE_KEY_GUIDE_AD_INFO_V2)
            // A missing or blank string yields null, so Gson is only given non-blank text.
            if (adInfoV2Str.isNullOrBlank()) {
                null
            } else {
                GsonUtils.parseJson(adInfoV2Str, AdInfoV2CacheBody::class.java)
            }
        }
    }

    suspend fun loadSplashAdLoadData(): AdvertiseResponseV2.Data? {
        return withContext(ioDispatcher) {
            val splashScreenShowInfoStr = ACache.get(context)
                .getAsString(CACHE_KEY_SPLASH_AD_LOAD_DATA)
            if (splashScreenShowInfoStr.isNullOrBlank()) {
                null
            } else {
                GsonUtils.parseJson(splashScreenShowInfoStr, AdvertiseResponseV2.Data::class.java)
            }
        }
    }

    suspend fun saveAdInfoV2Cache(adId: String) {
        withContext(ioDispatcher) {
            // The existing map is read first so that records for other ad ids survive when this
            // one is written.
            val adInfoV2: AdInfoV2CacheBody = (loadAdInfoV2Cache()
                ?: AdInfoV2CacheBody(mutableMapOf())).apply {
                if (dataMap.isEmpty()) {
                    dataMap = mutableMapOf()
                }

                // An existing entry for this id only has its time refreshed in place; otherwise a
                // new entry is created with the id as moduleId.
                val adInfoV2Item = dataMap[adId]?.apply {
                    lastTime = System.currentTimeMillis()
                } ?: AdInfoV2CacheItemBody(
                    moduleId = adId,
                    lastTime = System.currentTimeMillis()
                )

                // Writes into a fresh mutable copy, replacing any entry with the same id; for
                // example, a stored map holding a that is saved with b becomes a and b.
                dataMap = dataMap.toMutableMap().apply {

                    this[adId] = adInfoV2Item
                }
            }

            val adInfoV2Str = GsonUtils.toJson(adInfoV2)
            ACache.get(context)
                .putString(CACHE_KEY_GUIDE_AD_INFO_V2, adInfoV2Str)
        }
    }

    /**
     * Returns -1 when nothing is stored, the value is blank, or it does not parse as an Int. For
     * example, "30" gives 30 and "abc" gives -1.
     */
    suspend fun loadReShowWaitTime(): Int {

        return coroutineScope {
            async(ioDispatcher) {

                val reShowWaitTimeStr = ACache.get(context)
                    .getAsString(KEY_APP_RE_SHOW_WAIT_TIME)

                if (reShowWaitTimeStr.isNullOrBlank()) {
                    -1
                } else {
                    try {
                        reShowWaitTimeStr.toInt()
                    } catch (e: Exception) {
                        -1
                    }
                }
            }.await()
        }

    }

    suspend fun saveReShowWaitTime(time: Int) {
        coroutineScope {

            withContext(ioDispatcher) {

                ACache.get(context)
                    .putString(KEY_APP_RE_SHOW_WAIT_TIME, time.toString())
            }
        }
    }

    suspend fun saveSplashAdLoadData(splashAdData: AdvertiseResponseV2.Data?) {
        withContext(ioDispatcher) {
            // Null is stored as an empty string, which loadSplashAdLoadData treats as blank and
            // turns back into null.
            val splashScreenShowInfoStr = if (splashAdData == null) {
                ""
            } else {
                GsonUtils.toPrintJson(splashAdData)
            }
            ACache.get(context)
                .putString(CACHE_KEY_SPLASH_AD_LOAD_DATA, splashScreenShowInfoStr)
        }
    }
}

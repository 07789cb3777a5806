/*
 * Keeps two home-page flags in the ACache store and runs each read and write on the injected IO
 * dispatcher. One flag says whether the floating ad should show; it reads as true when nothing is
 * stored. The other says whether the home guide is still due and is kept as a stored timestamp
 * string, so loadIsNeedShowHomeGuide reports false only after saveFinishShowNewHomeGuide has
 * written one.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class HomePageDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) = withContext(ioDispatcher) {
        ACache.get(context).putBoolean(KEY_IS_NEED_HOME_SHOW_FLOAT_AD, isNeedShow)
        return@withContext
    }

    /**
     * The cache instance is fetched on the caller's thread, and only the read moves to
     * ioDispatcher.
     */
    suspend fun loadIsNeedShowFloatAdCache(): Boolean {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            return@withContext cache.getBoolean(KEY_IS_NEED_HOME_SHOW_FLOAT_AD, true)
        }
    }

    suspend fun loadIsNeedShowHomeGuide(): Boolean = coroutineScope {
        // Because await follows async at once, this only runs the lookup on ioDispatcher and
        // nothing else overlaps it.
        val isNeedShowHomeGuideCache = async(ioDispatcher) {
            val timeCache = ACache.get(context).getAsString(
                KEY_IS_NEED_SHOW_HOME_GUIDE_GUIDE
            )
            // The guide is due until a finish time has been stored.
            return@async if (timeCache == null) {
                true
            } else {
                // A stored blank string still counts as unfinished, so "" or "  " yields true.
                timeCache.isBlank()
            }
        }
        isNeedShowHomeGuideCache.await()
    }

    suspend fun saveFinishShowNewHomeGuide(): Unit = coroutineScope {
        withContext(ioDispatcher) {
            // The load checks only whether this text is present and non-blank, not the millisecond
            // value itself.
            val time = System.currentTimeMillis()
            ACache.get(context).putString(
                KEY_IS_NEED_SHOW_HOME_GUIDE_GUIDE,
                time.toString()
            )
        }
    }

    private companion object {
        private const val KEY_IS_NEED_SHOW_HOME_GUIDE_GUIDE: String =
            "key_is_need_show_home_guide_guide_v1"
        private const val KEY_IS_NEED_HOME_SHOW_FLOAT_AD: String =
            "key_is_need_home_show_float_ad_v1"
    }
}

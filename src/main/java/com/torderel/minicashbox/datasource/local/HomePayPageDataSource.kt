/*
 * Stores and reads one flag for the home pay page, whether its floating ad should show. It is kept
 * in ACache under a key separate from the home page's, and each access runs on the injected IO
 * dispatcher.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class HomePayPageDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) = withContext(ioDispatcher) {
        ACache.get(context).putBoolean(KEY_IS_NEED_HOME_PAY_SHOW_FLOAT_AD, isNeedShow)
        return@withContext
    }

    suspend fun loadIsNeedShowFloatAdCache(): Boolean {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            // Returns true when nothing is stored under the key, so the ad shows by default.
            return@withContext cache.getBoolean(
                KEY_IS_NEED_HOME_PAY_SHOW_FLOAT_AD,
                true
            )
        }
    }

    private companion object {
        private const val KEY_IS_NEED_HOME_PAY_SHOW_FLOAT_AD: String =
            "key_is_need_home_pay_show_float_ad_v1"
    }
}

/*
 * Persists a single boolean flag in the app's ACache, the account page's show-floating-ad setting,
 * reading and writing it on the injected IO context.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AccountPageDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineContext
) {

    companion object {
        /**
         * The key ends in a version suffix, so changing it leaves previously stored values unread.
         */
        private const val KEY_IS_NEED_ACCOUNT_SHOW_FLOAT_AD = "key_is_need_account_show_float_ad_v1"
    }

    suspend fun loadIsNeedShowFloatAdCache(): Boolean {
        val cacheDb = ACache.get(context)
        return withContext(ioDispatcher) {
            // Defaults to true when nothing has been saved, so the flag reads true until false is
            // stored.
            cacheDb.getBoolean(KEY_IS_NEED_ACCOUNT_SHOW_FLOAT_AD, true)
        }
    }

    suspend fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) {
        withContext(ioDispatcher) {
            ACache.get(context).putBoolean(KEY_IS_NEED_ACCOUNT_SHOW_FLOAT_AD, isNeedShow)
        }
    }
}

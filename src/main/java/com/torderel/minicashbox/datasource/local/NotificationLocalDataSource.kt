/*
 * Keeps, per member, the last time the notification permission dialog was shown, as a Long in an
 * ACache store named after the memberId. Load and save pick the store the same way and run the
 * cache access on the injected IO dispatcher.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class NotificationLocalDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    companion object {
        /**
         * The key text is what is stored on disk, so changing it leaves times saved under the old
         * key unread.
         */
        private const val PERMISSION_DIALOG_LAST_TIME_SHOW_CACHE = "cache_key_notification_permission_dialog_last_time_v1"
    }

    suspend fun loadPermissionDialogLastTimeShow(): Long = coroutineScope {
        // Without a CashBoxContext instance or user, the store name falls back to "0", one store
        // shared by all such cases.
        val aCache = ACache.get(
            context.applicationContext,
            (CashBoxContext.getsInstance()?.userInfo?.memberId ?: 0L).toString(),
        )
        val get = async(ioDispatcher) {
            aCache.getLong(PERMISSION_DIALOG_LAST_TIME_SHOW_CACHE, 0L)
        }
        // Yields 0 when no time was stored, through both getLong's default and the null fallback.
        get.await() ?: 0L
    }

    /**
     * timeMillis is stored as given. The store must match the one load uses, so both keep the same
     * memberId fallback.
     */
    suspend fun savePermissionDialogLastTimeShow(timeMillis: Long): Unit = coroutineScope {
        val aCache = ACache.get(
            context.applicationContext,
            (CashBoxContext.getsInstance()?.userInfo?.memberId ?: 0L).toString(),
        )
        withContext(ioDispatcher) {
            aCache.putLong(PERMISSION_DIALOG_LAST_TIME_SHOW_CACHE, timeMillis)
        }
    }
}

/*
 * Stores and reads one key string per user: loadKey and saveKey both open the cache named by the
 * current user id and use the same fixed entry, doing the cache access on the injected IO
 * dispatcher.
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

class BiometricDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    companion object {
        private const val KEY_BIOMETRIC = "key_biometric_v1"
    }

    /**
     * The key is the current epoch time in milliseconds, written as a decimal string.
     */
    fun createNewKey() = System.currentTimeMillis().toString()

    suspend fun loadKey(): String? = coroutineScope {
        val userId = CashBoxContext
            .getsInstance()
            .userInfo?.userId.orEmpty()
        // The cache is opened per user id, so a key saved under one user is not read back under
        // another.
        val cache = ACache.get(context, userId)
        // Starting async and awaiting it at once suspends until the read finishes on the IO
        // dispatcher.
        async(ioDispatcher) {
            cache.getAsString(KEY_BIOMETRIC)
        }.await()
    }

    suspend fun saveKey(newKey: String) {
        coroutineScope {
            val userId = CashBoxContext
                .getsInstance()
                .userInfo?.userId.orEmpty()
            val cache = ACache.get(context, userId)
            withContext(ioDispatcher) {
                cache.putString(KEY_BIOMETRIC, newKey)
            }
        }
    }
}

/*
 * Stores one optional user record as JSON under a single cache key, reads it back, and clears it
 * by writing an empty string in its place. userCache builds on loadUserInfo to pick a cache scoped
 * to the stored merchant number and channel kind. A merchant-specific cache is therefore only
 * chosen after saveUserInfo has stored a record with a non-blank merchant number.
 */
package com.torderel.cashbox.datasource.sdk.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UserDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineContext
) {

    suspend fun saveUserInfo(userInfo: UserInfo?) {
        // A null user becomes an empty string, which is how deleteUserInfo clears the entry while
        // keeping the key.
        val infoJson = if (userInfo != null) GsonUtils.toJson(userInfo) else ""
        val cache = ACache.get(context)
        // Only the cache write runs on the IO dispatcher; serialization and the cache lookup run
        // on the caller's context.
        withContext(ioDispatcher) {
            cache.putString(CACHE_KEY_USER_INFO_V1, infoJson)
        }
    }


    suspend fun loadUserInfo(): UserInfo? {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            // A missing entry is passed as an empty string, the same value a deletion stores, so
            // both cases reach parseJson identically.
            GsonUtils.parseJson(cache.getAsString(CACHE_KEY_USER_INFO_V1) ?: "", UserInfo::class.java)
        }
    }


    suspend fun deleteUserInfo() {
        saveUserInfo(null)
    }

    // Cache scoped to the current merchant and channel kind
    suspend fun userCache(): ACache {
        val userInfo = loadUserInfo()
        // Falls back to DEFAULT_CHANNEL_KIND when nothing is stored or the record has a null
        // channel kind.
        val channelKind = userInfo?.channelKind ?: UserInfo.DEFAULT_CHANNEL_KIND
        val merchantNo = userInfo?.merchantNo

        // A merchant number such as "M1" selects the merchant-and-channel cache; a null or blank
        // one selects the channel-only cache, and the !! relies on this check excluding null.
        return if (merchantNo.isNotNullAndBlank()) {
            ACache.get(context, merchantNo!!, channelKind)
        } else {
            ACache.get(context, channelKind)
        }
    }

    data class UserInfo(
        var userToken: String?,
        var source: String?,
        var channelKind: String?,
        var merchantNo: String?
    ) {
        companion object {
            const val DEFAULT_CHANNEL_KIND = "defaultChannelKind"
        }
    }

    companion object {
        private const val CACHE_KEY_USER_INFO_V1 = "cache_key_user_info_v1"
    }

}

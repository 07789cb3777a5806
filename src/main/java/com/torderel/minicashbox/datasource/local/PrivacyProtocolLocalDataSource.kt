/*
 * Keeps two boolean flags in an ACache: whether the privacy-protocol guide has been shown, and
 * whether the user agreed. Each method gets the cache on the calling thread, then does the read or
 * write on the IO dispatcher.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 隐私政策协议 (是否预加载弹框、用户是否同意/拒绝隐私协议)
 *
 */
class PrivacyProtocolLocalDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Returns false until saveAgreePrivacyProtocolFinishLoad sets the flag to true, and no method
     * resets it.
     */
    suspend fun loadPrivacyProtocolIsBeforeLoad(): Boolean {
        val aCache =
            ACache.get(context)
        return withContext(ioDispatcher) {
            aCache.getBoolean(PRIVACY_PROTOCOL_GUIDE_CACHE, false)
        }
    }

    suspend fun saveAgreePrivacyProtocolFinishLoad() {
        val aCache =
            ACache.get(context)
        withContext(ioDispatcher) {
            aCache.putBoolean(PRIVACY_PROTOCOL_GUIDE_CACHE, true)
        }
    }

    /**
     * Returns false both after a refusal and when nothing was ever saved, so callers can't tell
     * these apart.
     */
    suspend fun loadUserIsAgreePrivacyProtocol(): Boolean {
        val aCache = ACache.get(context)
        return withContext(ioDispatcher) {
            aCache.getBoolean(CACHE_KEY_USER_IS_AGREE_PRIVACY_PROTOCOL, false)
        }
    }

    /**
     * 保存用户是否同意隐私政策（同意：true，不同意：false）
     */
    suspend fun saveUserAgreePrivacyProtocol(isAgree: Boolean = true) {
        val aCache = ACache.get(context)
        withContext(ioDispatcher) {
            aCache.putBoolean(CACHE_KEY_USER_IS_AGREE_PRIVACY_PROTOCOL, isAgree)
        }
    }

    /**
     * Writes false instead of removing the key, which reads the same as never saved.
     */
    suspend fun clearUserAgreePrivacyProtocol() {
        saveUserAgreePrivacyProtocol(false)
    }

    companion object {
        /**
         * Changing either key string makes values saved under the old key unreachable.
         */
        private const val PRIVACY_PROTOCOL_GUIDE_CACHE = "privacyProtocolGuideCache"
        private const val CACHE_KEY_USER_IS_AGREE_PRIVACY_PROTOCOL =
            "cache_key_user_is_agree_privacy_protocol"
    }
}

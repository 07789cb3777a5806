/*
 * Persists and restores login form state (last account, last password, the remember-password flag
 * and the agreement checkbox) in ACache, under the keys in the companion object. Every cache read
 * or write runs inside withContext(ioDispatcher), so callers on any dispatcher suspend rather than
 * block while the cache is accessed.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.di.IoDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class LoginDataSource(
        private val context: Context,
        @IoDispatcher private val ioDispatcher: CoroutineContext
) {

    suspend fun loadLastLoginAccount(): String? {
        return withContext(ioDispatcher) {
            ACache.get(context)
                    .getAsString(CACHE_KEY_LAST_LOGIN_ACCOUNT)
        }
    }

    suspend fun loadLastLoginPassword(): String? {
        return withContext(ioDispatcher) {
            ACache.get(context)
                    .getAsString(CACHE_KEY_LAST_LOGIN_PASSWORD)
        }
    }

    /**
     * Returns false when nothing was saved, because false is passed as the default. ACache.get
     * runs on the caller's dispatcher here, and only the read moves to ioDispatcher.
     */
    suspend fun loadIsCheckedRememberPassword(): Boolean {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            cache.getBoolean(CACHE_KEY_IS_CHECKED_REMEMBER_PASSWORD, false)
        }
    }

    /**
     * Passes no default, so an absent key yields whatever getBoolean returns by itself, unlike
     * loadIsCheckedRememberPassword.
     */
    suspend fun loadAgreeCheckBoxIsCheckedCache(): Boolean {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            cache.getBoolean(KEY_LOGIN_AGREE_IS_CHECKED)
        }
    }


    suspend fun saveIsCheckedRememberPassword(isChecked: Boolean) {
        val cache = ACache.get(context)
        withContext(ioDispatcher) {
            cache.putBoolean(CACHE_KEY_IS_CHECKED_REMEMBER_PASSWORD, isChecked)
        }
    }

    /**
     * A null password is replaced with an empty string before putString, while
     * saveLastLoginAccount passes null through unchanged.
     */
    suspend fun saveLastLoginPassword(password: String?) {
        return withContext(ioDispatcher) {
            ACache.get(context)
                    .putString(CACHE_KEY_LAST_LOGIN_PASSWORD, password ?: "")
        }
    }

    suspend fun saveLastLoginAccount(account: String?) {
        return withContext(ioDispatcher) {
            ACache.get(context)
                    .putString(CACHE_KEY_LAST_LOGIN_ACCOUNT, account)
        }
    }

    /**
     * Only ever writes true, and no method in this class clears the agreement flag.
     */
    suspend fun saveAgreeCheckBoxChecked() {
        val cache = ACache.get(context)
        return withContext(ioDispatcher) {
            cache.putBoolean(KEY_LOGIN_AGREE_IS_CHECKED, true)
        }
    }

    companion object {
        private const val CACHE_KEY_LAST_LOGIN_ACCOUNT = "cache_key_last_login_account_v2"
        private const val CACHE_KEY_LAST_LOGIN_PASSWORD = "cache_key_last_login_password_v2"
        private const val CACHE_KEY_IS_CHECKED_REMEMBER_PASSWORD = "cache_key_is_checked_remember_password_v2"

        private const val KEY_LOGIN_AGREE_IS_CHECKED = "key_login_agree_is_checked_v1"
    }
}

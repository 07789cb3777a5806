/*
 * Stores two per-user biometric-login settings in ACache stores: when the biometric login prompt
 * was last shown, and whether biometric login was ticked. The prompt time uses a store keyed by
 * the current member id from CashBoxContext. The ticked flag uses a store keyed by the last login
 * account from LoginDataSource, so the two values can sit in different stores. Each cache read or
 * write runs on the injected IO dispatcher, while the store lookup runs on the caller's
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
import java.util.Calendar

class SafeSettingDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val loginDataSource: LoginDataSource,
) {

    companion object {
        /**
         * The v1 suffix is part of the stored key, so changing it leaves earlier saved values
         * unreachable.
         */
        const val CACHE_KEY_DIALOG_BIOMETRIC_SHOW_TIME = "cache_key_dialog_biometric_show_time_v1"
        const val CACHE_KEY_IS_CHECK_BIOMETRIC_LOGIN = "cache_key_is_check_biometric_login_v1"
    }

    /**
     * 获取上次打开指纹登录提示的时间
     */
    suspend fun loadBiometricDialogLastTimeShow() = coroutineScope {
        // If there is no user info, toString on the null member id gives "null", so a store under
        // that name is used.
        val memberId = CashBoxContext.getsInstance().userInfo?.memberId.toString()
        val cache = ACache.get(context.applicationContext, memberId)
        return@coroutineScope async(ioDispatcher) {
            val lastShowTime = cache.getLong(CACHE_KEY_DIALOG_BIOMETRIC_SHOW_TIME, 0L)
            Calendar.getInstance().apply {
                timeInMillis = lastShowTime!!
            }
        }.await()
    }

    /**
     * 是否已经勾选了指纹登录
     */
    suspend fun loadIsCheckedBiometricLogin() = coroutineScope {
        val loginAccount = loginDataSource.loadLastLoginAccount()
        // Without a remembered account there is no store to read, so biometric login counts as not
        // ticked.
        if (loginAccount.isNullOrBlank()) {
            return@coroutineScope false
        } else {
            val cache = ACache.get(context.applicationContext, loginAccount)
            return@coroutineScope async(ioDispatcher) {
                cache.getBoolean(CACHE_KEY_IS_CHECK_BIOMETRIC_LOGIN, false)
            }.await()
        }
    }

    /**
     * 保存指纹登录提示的时间
     */
    suspend fun saveBiometricDialogLastTimeShow() {
        coroutineScope {
            // Uses the same member-id keying as loadBiometricDialogLastTimeShow, so that method
            // reads back what is written here.
            val memberId = CashBoxContext.getsInstance().userInfo?.memberId.toString()
            val cache = ACache.get(context.applicationContext, memberId)
            withContext(ioDispatcher) {
                cache.putLong(CACHE_KEY_DIALOG_BIOMETRIC_SHOW_TIME, System.currentTimeMillis())
            }
        }
    }

    /**
     * 保存勾选指纹的状态
     */
    suspend fun saveIsCheckedBiometricLogin(isCheck: Boolean) {
        coroutineScope {
            val loginAccount = loginDataSource.loadLastLoginAccount()
            // A missing or blank account skips the write silently, which matches the false that
            // the loader returns in the same case.
            if (loginAccount.isNullOrBlank()) {
                return@coroutineScope
            } else {
                val cache = ACache.get(context.applicationContext, loginAccount)
                withContext(ioDispatcher) {
                    cache.putBoolean(CACHE_KEY_IS_CHECK_BIOMETRIC_LOGIN, isCheck)
                }
            }
        }
    }
}

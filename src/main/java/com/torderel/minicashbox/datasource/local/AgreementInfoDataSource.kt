/*
 * Persists the login agreement record as JSON in an ACache bucket keyed by the logged-in member
 * id, so each member keeps a separate record. Both methods resolve the bucket the same way and
 * switch to the IO dispatcher first. Saving null writes an empty string, which loading then
 * reports as null.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.model.LoginResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AgreementInfoDataSource(
    private val context: Context, @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun loadLoginAgreement(): LocalLoginAgreementInfo? {
        return withContext(ioDispatcher) {
            val userInfo: LoginResponse? = CashBoxContext.getsInstance()?.userInfo
            // With no context, user info or member id, the bucket falls back to "0", so all such
            // sessions share one record.
            val appId: String = userInfo?.memberId?.toString() ?: 0L.toString()
            val aCache: ACache = ACache.get(context, appId)
            val cacheContent: String? = aCache.getAsString(CACHE_KEY_LOGIN_AGREEMENT_INFO)
            if (cacheContent.isNullOrBlank()) {
                null
            } else {
                GsonUtils.parseJson(cacheContent, LocalLoginAgreementInfo::class.java)
            }
        }
    }

    suspend fun saveLoginAgreement(info: LocalLoginAgreementInfo?) {
        withContext(ioDispatcher) {
            val userInfo: LoginResponse? = CashBoxContext.getsInstance()?.userInfo
            val appId: String = userInfo?.memberId?.toString() ?: 0L.toString()
            val aCache: ACache = ACache.get(context, appId)
            // Clearing is done by storing an empty string rather than by removing the key.
            val cacheContent: String = if (info == null) {
                ""
            } else {
                GsonUtils.toJson(info)
            }

            aCache.putString(CACHE_KEY_LOGIN_AGREEMENT_INFO, cacheContent)
        }
    }

    companion object {
        private const val CACHE_KEY_LOGIN_AGREEMENT_INFO = "cache_key_login_agreement_info_v1"
    }
}

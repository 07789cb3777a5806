/*
 * Reads and blanks a merchant avatar URL kept under the key avatarURL in an ACache store named
 * after the current user's memberId. The cache access runs on the injected IO dispatcher.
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

/**
 * Description: 收银信息缓存（如商家信息），主要与 H5 共用
 */
class MerchantInfoDataSource(internal val context: Context,
                             @IoDispatcher private val ioDispatcher: CoroutineDispatcher) {

    /**
     * 获取商家图标 URL
     */
    suspend fun loadCacheMerchantPhotoUrlByH5(): String? = coroutineScope {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val get = async(ioDispatcher) {
            // With no user info, memberId is null and Kotlin's toString turns it into the store
            // name "null".
            ACache.get(context, userInfo?.memberId.toString()).getAsString("avatarURL")
        }
        get.await()
    }

    /**
     * 清理商家图标 URL
     */
    suspend fun clearCacheMerchantPhotoUrlByH5(): Unit = coroutineScope {
        val userInfo = CashBoxContext.getsInstance().userInfo
        withContext(ioDispatcher) {
            // Clearing overwrites the entry with an empty string rather than deleting it.
            ACache.get(context, userInfo?.memberId.toString()).putString("avatarURL", "")
        }
    }
}

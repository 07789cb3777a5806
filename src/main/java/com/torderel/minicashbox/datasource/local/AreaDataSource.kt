/*
 * Caches per-area configuration responses and two display flags in an ACache bucket scoped to the
 * current member, channel kind and merchant number, doing every read and write on the IO
 * dispatcher. Area responses are stored as JSON with the area string as key. Loading parses them,
 * can narrow the modules to a given set, and never returns null, falling back to an empty
 * response.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.UpdateInfos
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.model.LoginResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AreaDataSource(
    private val context: Context, @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun loadAreaConfigResponseCache(
        area: String, filterUpdateInfoList: List<UpdateInfos>? = null
    ): AreaConfigResponse {
        return withContext(ioDispatcher) {
            // A missing entry becomes an empty string below; if parsing yields null or throws, the
            // empty response at the end is returned.
            val localCacheResponse: String? = createCacheObj().getAsString(area)
            try {
                val response: AreaConfigResponse? =
                    GsonUtils.parseJson(localCacheResponse.orEmpty(), AreaConfigResponse::class.java)
                val filterList = filterUpdateInfoList
                if (!filterList.isNullOrEmpty()) {
                    // Filter entries with a blank moduleId are dropped, e.g. ids "a", "" and "b"
                    // keep only data items whose moduleId is a or b; if every entry is blank, data
                    // ends up empty.
                    val moduleIdList = filterList.filter {
                        !it.moduleId.isNullOrBlank()
                    }.map {
                        it.moduleId!!
                    }
                    if (response != null) {
                        response.data = response.data?.filter { moduleIdList.contains(it.moduleId) }?.toMutableList()
                    }
                }
                if (response != null) {
                    return@withContext response
                }
            } catch (exception: Exception) {
                // Errors are logged and swallowed so callers always get a usable response.
                Log.error(exception, exception.message)
            }
            AreaConfigResponse(data = emptyList<ItemModule>().toMutableList(), moduleList = emptyList())
        }
    }

    suspend fun saveAreaConfigResponseCache(response: AreaConfigResponse?, area: String) {
        withContext(ioDispatcher) {
            // A null response overwrites the area's entry with an empty string.
            val cacheContent: String = if (response == null) "" else GsonUtils.toJson(response)
            createCacheObj().putString(area, cacheContent)
        }
    }

    suspend fun saveUserIsShowNewMerchantBackgroundArea(isVisible: Boolean) {
        withContext(ioDispatcher) {
            createCacheObj().putBoolean(CACHE_KEY_IS_SHOW_NEW_MERCHANT_BACKGROUND, isVisible)
        }
    }

    suspend fun saveLastShowSceneMessageId(id: String?) {
        withContext(ioDispatcher) {
            // null is written as an empty string, which loadLastShowSceneMessageId returns as is,
            // not as null.
            createCacheObj().putString(CACHE_KEY_LAST_SHOW_SCENE_MESSAGE_ID, id ?: "")
        }
    }

    suspend fun loadUserIsShowNewMerchantBackgroundArea(): Boolean {
        return withContext(ioDispatcher) {
            // Defaults to true when nothing has been saved for this bucket.
            createCacheObj().getBoolean(CACHE_KEY_IS_SHOW_NEW_MERCHANT_BACKGROUND, true)
        }
    }

    suspend fun loadLastShowSceneMessageId(): String? {
        return withContext(ioDispatcher) {
            createCacheObj().getAsString(CACHE_KEY_LAST_SHOW_SCENE_MESSAGE_ID)
        }
    }

    // Cache scoped to the current member, channel kind and merchant number
    private fun createCacheObj(): ACache {
        // Nullable parts go through Kotlin's toString, so a missing member id or merchant number
        // becomes the text "null" in the scope.
        val userInfo: LoginResponse? = CashBoxContext.getsInstance().userInfo
        val appId = userInfo?.memberId.toString()
        val dbAllianceId = userInfo?.channelKind ?: "defaultChannelKind"
        val appROMVersion = userInfo?.mchtNo.toString()
        return ACache.get(context, appId, dbAllianceId, appROMVersion)
    }

    companion object {
        private const val CACHE_KEY_IS_SHOW_NEW_MERCHANT_BACKGROUND = "cache_key_is_show_new_merchant_background_v2"
        private const val CACHE_KEY_LAST_SHOW_SCENE_MESSAGE_ID = "cache_key_last_show_scene_message_id_v2"
    }
}

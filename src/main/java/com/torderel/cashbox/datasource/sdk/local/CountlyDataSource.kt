/*
 * Keeps custom tracking events as a JSON list per event name in ACache, in a directory picked per
 * user key. Inserts load the stored list, append one item and write the whole list back under a
 * shared mutex, so concurrent inserts keep every entry. Deleting writes an empty list over the old
 * one. Loads return an empty list when nothing is stored or parsing fails, and all cache access
 * runs on the injected IO dispatcher.
 */
package com.torderel.cashbox.datasource.sdk.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.utils.GsonUtils
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 用户自定义埋点本地存储
 * @property context Context
 */
class CountlyDataSource(private val context: Context, @IoDispatcher private val ioDispatcher: CoroutineDispatcher) {

    companion object {
        private const val COUNTLY_DIR = "countly"
        /**
         * Lives in the companion, so inserts from every instance of this class share one lock;
         * loads and deletes do not take it.
         */
        private val insertMutex = Mutex()
    }

    //返回cashe dir name
    private fun countlySubDir(userKey: String = ""): String {
        // A blank or whitespace-only key falls back to the shared directory; for example, key "42"
        // gives "countly_42".
        return if (userKey.trim().isNotBlank()) {
            "${COUNTLY_DIR}_$userKey"
        } else {
            COUNTLY_DIR
        }
    }

    //将事件缓存列表序列化后写入缓存
    private suspend fun saveCacheDataList(eventName: String, cacheDataList: List<CacheData>, userId: String = "") {
        withContext(ioDispatcher) {
            val cache = ACache.get(context, subDirs = *arrayOf(countlySubDir(userId)))
            val json = GsonUtils.toJson(cacheDataList)
            // A blank serialization writes nothing, so the value already stored for that event
            // stays.
            if (json.isNotBlank()) {
                cache.putString(eventName, json)
            }
        }
    }

    /**
     * 清空用户自定义缓存
     * @param eventName String
     * @param userKey String?
     */
    suspend fun deleteEventCache(eventName: String, userKey: String = "") {
        // Clears by overwriting the key with an empty list rather than removing it.
        saveCacheDataList(eventName, emptyList(), userKey)
    }

    /**
     * 插入一条用户自定义事件缓存[CacheData]
     * @param eventName String
     * @param data CacheData
     * @param userKey String
     */
    suspend fun insertEventCache(eventName: String, data: CacheData, userKey: String = "") {
        // Read, append and write must form one critical section; otherwise two inserts could read
        // the same list and one item would be overwritten.
        insertMutex.withLock {
            val list = loadEventCache(eventName, userKey).toMutableList()
            list.add(data)
            saveCacheDataList(eventName, list, userKey)
        }
    }

    /**
     * 加载用户自定义事件缓存[CacheData]
     * @param eventName String
     * @param userId String
     * @return List<CacheData>
     */
    suspend fun loadEventCache(eventName: String, userId: String = ""): List<CacheData> {
        return withContext(ioDispatcher) {
            val cache = ACache.get(context, subDirs = *arrayOf(countlySubDir(userId)))
            val json = cache.getAsString(eventName)
            if (json.isNullOrBlank()) {
                emptyList()
            } else {
                // The element type has to be passed explicitly because the generic List<CacheData>
                // type is erased at runtime.
                val listType: Type = TypeToken.getParameterized(List::class.java, CacheData::class.java).type
                try {
                    Gson().fromJson<List<CacheData>>(json, listType)
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }
    }

    /**
     * 自定义埋点缓存对象
     * @property dataMap Map<String, Any?>
     */
    data class CacheData(val dataMap: Map<String, Any?>)
}

/*
 * Buffers analytics events in a local cache and later uploads them to Countly, grouped by event
 * name and scenario. appStart only stores the start event under an empty scenario. Nothing is sent
 * until uploadEventDataFromCache is called for that event and scenario; it sends each cached entry
 * and then deletes the group.
 */
package com.torderel.minicashbox.repository

import com.torderel.cashbox.datasource.sdk.local.CountlyDataSource
import com.torderel.cashbox.datasource.sdk.local.CountlyDataSource.CacheData
import com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource as RemoteCountlyDataSource

class CountlyRepository(private val local: CountlyDataSource,
private val remote: RemoteCountlyDataSource) {
    companion object {
        const val EVENT_NAME_APP_START = "盒小圈-App启动"
    }

    //发送数据到 Countly
    suspend fun sendDataToCountly(event: String,
                                  data: Map<String, Any?> = emptyMap()) {
        remote.sendDataToCountly(event, data)
    }

    //缓存数据
    suspend fun saveEventCache(event: String,
                               value: CacheData, scenario: String = "") {
        local.insertEventCache(event, value, scenario)
    }

    //加载缓存数据
    private suspend fun loadEventCache(event: String,
                                       scenario: String = ""): List<CacheData> {
        return local.loadEventCache(event, scenario)
    }

    //删除缓存数据
    suspend fun deleteEventCache(event: String,
                                 scenario: String =""){
        local.deleteEventCache(event, scenario)
    }

    //从缓存中取数据并上传
    suspend fun uploadEventDataFromCache(event: String,
                                         scenario: String = ""){
         // If any send throws, deleteEventCache is not reached, so the group stays cached and
         // entries already sent go out again on the next upload.
         loadEventCache(event, scenario).run {
             if (isEmpty()){
                return
             }
             forEach {
                 sendDataToCountly(event,it.dataMap)
             }
            //发送完成之后清除该缓存
            deleteEventCache(event, scenario)
        }
    }

    suspend fun appStart(isFirstTime: Boolean,
                         tag: String,
                         resumeFromBackground: Boolean) {
        val segmentation = mutableMapOf<String, Any?>()
        // Values are stored as strings, so the booleans arrive as "true" or "false".
        segmentation["is_first_time"] = isFirstTime.toString()
        segmentation["resume_from_background"] = resumeFromBackground.toString()
        segmentation["screen_name"] = tag
        segmentation["title"] = "启动页"
        //缓存了启动事件
        saveEventCache(EVENT_NAME_APP_START,CacheData(segmentation))
    }

}

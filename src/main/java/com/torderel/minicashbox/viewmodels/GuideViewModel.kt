/*
 * Chooses one splash advertisement from the guide ad response and publishes it.
 * requestGuideAdInfoV2 posts the raw response to LiveData, then searches the entries for a
 * "cashbox" flag with a cache check, then "lr", then "gdt" without it. The first hit is saved as
 * splash load data, and a copy goes into the state flow. The cache check reads each module's last
 * show time from the repository, so entries already shown can be skipped. When nothing matches,
 * saved splash data is cleared and a placeholder entry is emitted instead of null.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.parseTimeString
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.repository.GuideRepository
import com.torderel.minicashbox.utils.currentDayFirstMillis
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.repository.loadAdInfoV2Cache
import com.torderel.minicashbox.repository.loadSplashAdLoadData
import com.torderel.minicashbox.repository.requestGuideAdInfoV2
import com.torderel.minicashbox.repository.saveAdInfoV2Cache
import com.torderel.minicashbox.repository.saveReShowWaitTime
import com.torderel.minicashbox.repository.saveSplashAdLoadData

/**
 * Description: Guide Module ViewModel
 */
class GuideViewModel(
    private val repository: GuideRepository,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _advertiseResponseLiveData:MutableLiveData<ApiResponse<AdvertiseResponseV2>> =
        MutableLiveData()
    val advertiseResponseLiveData: MutableLiveData<ApiResponse<AdvertiseResponseV2>> =
        _advertiseResponseLiveData

    /**
     * Null is only the starting value, because updateAdInfoV2Flow never stores null.
     */
    private val _adInfoDataV2Flow: MutableStateFlow<AdvertiseResponseV2.Data?> =
        MutableStateFlow(null)
    val adInfoDataV2Flow: MutableStateFlow<AdvertiseResponseV2.Data?> =
        _adInfoDataV2Flow

    suspend fun loadSplashAdLoadData() = repository.loadSplashAdLoadData()

    fun requestGuideAdInfoV2(){
        viewModelScope.launch {
            val response = repository.requestGuideAdInfoV2()
            _advertiseResponseLiveData.postValue(response)
            val list: List<AdvertiseResponseV2.Data>? =
                (response as? ApiSuccessResponse<AdvertiseResponseV2>)?.response?.body()?.data
            // Each fallback after ?: runs only when the search before it gave null, so "cashbox"
            // wins over "lr", which wins over "gdt".
            filterGuideAdInfoV2Response(list, true, arrayOf("cashbox"))?.let {
                saveSplashAdLoadData(it)
                updateAdInfoV2Flow(it)
            } ?: filterGuideAdInfoV2Response(list, false, arrayOf("lr"))?.let {
                saveSplashAdLoadData(it)
                updateAdInfoV2Flow(it)
            } ?: kotlin.run {
                val loadData = filterGuideAdInfoV2Response(list, false, arrayOf("gdt"))
                if (loadData != null) {
                    saveSplashAdLoadData(loadData)
                    updateAdInfoV2Flow(loadData)
                } else {
                    // Saving null replaces any splash data kept from an earlier request.
                    saveSplashAdLoadData(null)
                    Log.debug("结束开屏页广告搜索, 没有找到数据.")
                    updateAdInfoV2Flow(null)
                }
            }
        }
    }
    /**
     * Null or blank ids return early without touching the cache.
     */
    fun saveAdInfoLoadTimeCache(adId: String?){
        if (adId.isNullOrBlank()){
            return
        }
        viewModelScope.launch {
            repository.saveAdInfoV2Cache(adId)
        }
    }

    /**
     * @param dataList json array
     * @param isNeedCheckMoreViewStatus 是否带缓存
     * @param sdkFlag 选择SDK
     * @return 找到了就返回广告对象，没有找到返回null
     */
    private suspend fun filterGuideAdInfoV2Response(
        dataList: List<AdvertiseResponseV2.Data>?,
        isNeedCheckMoreViewStatus: Boolean = true,
        sdkFlag: Array<String>
    ): AdvertiseResponseV2.Data? {
        if (dataList.isNullOrEmpty()) {
            return null
        }
        // The scan, including the cache lookup, runs on the injected default dispatcher.
        return withContext(defaultDispatcher){
            // The first entry with a matching SDK flag and a module id decides the result
            for (data in dataList.asSequence()) {
                if (data.sdkFlag in sdkFlag && !data.moduleId.isNullOrBlank()) {
                    // An entry whose isMoreView is "1", or any entry when the check is off, is
                    // returned directly. Otherwise the cache may veto it, and a vetoed entry ends
                    // the scan with null rather than moving on to later entries.
                    return@withContext if (isNeedCheckMoreViewStatus && "1" != data.isMoreView) {
                        filterAdFromCache(data)
                    } else {
                        data
                    }
                }
            }
            null
        }.also {
            if (it == null){
                // Only the first flag appears in the log, even if several flags were passed.
                Log.debug("没有过滤出 ${sdkFlag.first()} 数据")
            }else{
                Log.debug("查询到 ${sdkFlag.first()} 数据 : ${GsonUtils.toPrintJson(it)}")
            }
        }
    }

    private suspend fun loadAdLastTime(moduleId: String?):Long? {
        // Gives null when there is no cache, no dataMap, no entry keyed by this module id, or no
        // lastTime on that entry.
        return repository.loadAdInfoV2Cache()?.dataMap?.filter {
            moduleId == it.key
        }?.values?.firstOrNull()?.lastTime
    }

    private suspend fun filterAdFromCache(advertiseData: AdvertiseResponseV2.Data):AdvertiseResponseV2.Data?{
        val lastTime = loadAdLastTime(advertiseData.moduleId)

        // A module with no recorded time always passes.
        return if (lastTime == null) {
            Log.debug("缓存内没有 ${advertiseData.moduleId} 广告记录.")
            advertiseData
        } else {
            Log.debug("广告 ${advertiseData.moduleId} 上次的显示时间 : ${lastTime.parseTimeString()}")
            // With a recorded time, "0" rejects the ad whatever the time. For other values, if
            // currentDayFirstMillis() returns 1000, a lastTime of 1500 rejects it, while 1000 or
            // 900 keeps it, because the comparison is strict.
            if ("0" == advertiseData.isMoreView) {
                null
            } else {
                if (currentDayFirstMillis() < lastTime) {
                    null
                } else {
                    advertiseData
                }
            }
        }
    }

    private suspend fun saveSplashAdLoadData(advertiseData: AdvertiseResponseV2.Data?) {
        repository.saveSplashAdLoadData(advertiseData)
    }

    private fun updateAdInfoV2Flow(advertiseData: AdvertiseResponseV2.Data?) {
        if (advertiseData != null) {
            // A StateFlow ignores a value equal to the current one, so re-selecting an identical
            // entry emits nothing new.
            _adInfoDataV2Flow.value = advertiseData.copy()
            // A missing reShowWaitTimes is saved as 0.
            saveReShowWaitTime(advertiseData.reShowWaitTimes ?: 0)
        } else {
            // The placeholder gives collectors a non-null value to act on when no ad was found.
            _adInfoDataV2Flow.value = AdvertiseResponseV2.Data("sdk_flag_ad_un_know", null, null, null, null, null, null, null)
        }
    }

    /**
     * This save runs as its own coroutine, so the caller does not wait for it.
     */
    private fun saveReShowWaitTime(time: Int) {
        viewModelScope.launch {
            repository.saveReShowWaitTime(time)
        }
    }
}

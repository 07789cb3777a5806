/*
 * Loads the area service-item configuration for a screen, keeps it in state flows, and turns taps
 * on its items into navigation. loadAreaData runs one load at a time. A load first fetches the
 * update ids, then asks the network only for config modules (ruleType "0") whose cached update id
 * differs, merges the answer into the cache and saves it. It then fetches every business module
 * (ruleType "1") and merges those into memory only. The query methods read the merged flow value
 * and filter it by model, type, position and time. Load progress is published as START, SUCCESS
 * and FINISH states, and the loadState field blocks re-entry while a load runs.
 */
package com.torderel.minicashbox.viewmodels.area

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylavex.cooperativestorelib.main.FLSManager
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox.repository.sdk.loadDeviceId
import com.torderel.cashbox_net_lib.request.area.AreaConfigRequestBody
import com.torderel.cashbox_net_lib.request.area.AreaGetConfigUpdateIdRequestBody
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.area.UpdateInfos
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.BoxUpdateScanActivity
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.PayRepository
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.JsBridge

/**
 * List filtering and merging run on defaultDispatcher, while network and cache access go through
 * the repositories; each public load or click handler launches in viewModelScope.
 */
open class AreaViewModel(
    private val repository: AreaRepository,
    val deviceRepository: DeviceRepository,
    val payRepository: PayRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * A successful load emits START, SUCCESS, FINISH; a failed one START, FINISH. The replay keeps
     * the last two, so a screen that subscribes after the load still sees both SUCCESS and FINISH.
     */
    private val _configUpdateInfoLoadStateFlow = MutableSharedFlow<LoadState?>(replay = 2, extraBufferCapacity = 4)
    val configUpdateInfoLoadStateFlow: SharedFlow<LoadState?> = _configUpdateInfoLoadStateFlow
    /**
     * Mirrors the last emitted state so the re-entry guard can read it without a subscriber.
     */
    private var loadState: LoadState? = null

    /**
     * The field is set before tryEmit, so the guard sees the new state even if the emit fails
     * because replay plus extra buffer (six slots) is full of values that slow subscribers have
     * not yet taken.
     */
    private fun setLoadState(state: LoadState) {
        loadState = state
        _configUpdateInfoLoadStateFlow.tryEmit(state)
    }

    /**
     * Holds the raw ApiResponse of the last update-id request, successful or not, so observers can
     * react to failures; it starts as null.
     */
    private val _configUpdateIdResponseFlow = MutableStateFlow<ApiResponse<*>?>(null)
    val configUpdateIdResponseFlow = _configUpdateIdResponseFlow

    /**
     * Already normalised by requestGetConfigUpdateIds: a blank ruleType becomes "0", and entries
     * missing moduleId, updateId or moduleKey are dropped.
     */
    private val _configUpdateInfoListFlow = MutableStateFlow<List<UpdateInfos>>(emptyList())
    val configUpdateInfoListFlow = _configUpdateInfoListFlow.asStateFlow()

    /**
     * Merged config plus business modules; filterModelListByModel reads only this value.
     */
    private val _areaConfigResponseStateFlow = MutableStateFlow<AreaConfigResponse?>(null)
    val areaConfigResponseStateFlow = _areaConfigResponseStateFlow

    /**
     * Raw business (ruleType 1) result kept apart for filterModelListFromBusinessFlow; it is null
     * when that request fails.
     */
    private val _businessResponseFlow = MutableStateFlow<AreaConfigResponse?>(null)
    val businessResponseFlow = _businessResponseFlow

    /**
     * 状态
     */
    private fun ensureLoadStateNotStart(): Boolean {
        // Only START blocks a new load; null, SUCCESS and FINISH all allow one. The check and
        // setLoadState(START) in loadAreaDataWithCache run before any suspension point.
        return loadState != LoadState.START
    }

    /**
     * 构建 AreaConfigResponse ruleType 属性和 data 数据；
     * 额外进行一次 module 单独配置和 data 合并
     */
    private suspend fun fillRuleTypeToAreaConfigResponse(
        response: ApiSuccessResponse<AreaConfigResponse>,
        ruleType: Int): AreaConfigResponse
    {
        // A null body becomes an empty response, and null lists become empty, so the !! calls
        // below cannot throw.
        val responseData = response.body() ?: AreaConfigResponse(emptyList(), emptyList())
        if(responseData.data == null) responseData.data = emptyList()
        if(responseData.moduleList == null) responseData.moduleList = emptyList()
        // Mutates responseData in place and returns the same object.
        val newResponse = withContext(defaultDispatcher) {
            val module = responseData.moduleList
            if(!module.isNullOrEmpty()) {
                // moduleList entries are appended after data, e.g. data [A, B] with moduleList [C]
                // becomes [A, B, C].
                responseData.data =  responseData.data!!.toMutableList().apply {
                    addAll(module)
                }
            }
            // Every module is tagged with the request's ruleType; filterModelListByModel later
            // sorts by this tag so business modules (1) come before config modules (0).
            responseData.data!!.forEach {
                it.appRuleType = ruleType
            }
            responseData
        }
        return newResponse
    }

    private suspend fun filterUpdateInfoByRuleType(ruleType: String): List<UpdateInfos> {
        return withContext(defaultDispatcher) {
            // A plain string compare; because blank ruleTypes were set to "0" earlier, untagged
            // update infos fall into the config group.
            configUpdateInfoListFlow.value.filter { it.ruleType == ruleType }
        }
    }

    private fun finishLoadAreaInfoList() {
        setLoadState(LoadState.FINISH)
    }

    fun handleItemAreaClick(
        activity: AppCompatActivity,
        itemArea: PrefectureItemList,
        navigateSwipeCard: (() -> Unit)? = null
    ) {
        // The URL is matched in three stages: by scheme, then by an exact local string, then by
        // host. The first match returns; a blank URL returns silently, and an unmatched URL is
        // only logged.
        this.viewModelScope.launch {
            val itemSkipUrl = itemArea.itemSkipUrl
            if( itemSkipUrl.isNullOrBlank()) return@launch
            // Every match below uses the URL after both UrlConstants rewrites, not the raw
            // itemSkipUrl.
            val skipUrl = UrlConstants.replaceSysType(itemSkipUrl)
            val handledUrl = UrlConstants.replaceSource(skipUrl)

            when (Uri.parse(handledUrl).scheme) {
                "torderel" -> {
                    val uri = JsRequestBuilder.build(handledUrl, activity)

                    // A JsBridge failure is logged instead of cancelling the coroutine.
                    kotlin.runCatching {
                        JsBridge.execute( uri)
                    }.getOrElse {
                        Log.error(it, it.message)
                    }
                    return@launch
                }

                "https" -> {
                    // The http and https branches call the same navigation.
                    WebUtils.navigateToH5PageByTordeRelOrHttp(handledUrl, activity)
                    return@launch
                }

                "http" -> {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(handledUrl, activity)
                    return@launch
                }

            }

            when {
                // Exact equality, so the same URL with a query string or trailing slash falls
                // through to the host match.
                handledUrl == "local://openFls" -> {
                    val sn = deviceRepository.loadDeviceId()
                    // The device id is passed in two argument positions; all other arguments are
                    // empty strings.
                    FLSManager.getInstance()
                        .launchFLS(activity, sn, "", "", "", sn, "", "")
                    return@launch
                }
            }

            when (Uri.parse(handledUrl).host) {
                "QRPayment" -> {
                    val intent = Intent(activity, PaymentCodeActivity::class.java)
                    activity.startActivity(intent)
                    return@launch
                }

                "slideCard" -> {
                    // 刷新 SN 列表后跳转刷卡.
                    payRepository.refreshSnListToUserModel()
                    // Navigation happens only after the SN refresh call returns; a null callback
                    // means nothing navigates.
                    navigateSwipeCard?.invoke()
                    return@launch
                }

                "upgradeMPOS" -> {
                    val intent = Intent(activity, BoxUpdateScanActivity::class.java)
                    activity.startActivity(intent)
                    return@launch
                }
            }

            Log.debug("无法解析 ${itemArea.itemSkipUrl} 跳转逻辑.")
        }
    }

    /**
     * 从接口接模块获取缓存 UpdateInfo, 比较当前内存中获取的 UpdateInfo。
     * 返回 updated UpdateInfo.
     */
    private suspend fun compareUpdateInfoFromCache(
        cache: AreaConfigResponse,
        updateInfoList: List<UpdateInfos>
    ) : List<UpdateInfos> {
        return withContext(defaultDispatcher) {
            // Cached modules lacking model or moduleId can never match, so their update infos
            // always count as changed.
            val cacheList = (cache.data ?: emptyList())
                .filter { !it.model.isNullOrBlank() }
                .filter { !it.moduleId.isNullOrBlank() }
            // Keeps an update info unless a cached module with the same moduleId and model equal
            // to moduleKey already carries its updateId. Example: cache has m1/"home"/"7"; an info
            // m1/"home"/"7" is dropped, m1/"home"/"8" is kept, and m2 with no cached module is
            // kept.
            updateInfoList.filter { updateInfo ->
                val moduleId = updateInfo.moduleId ?: ""
                val updateId = updateInfo.updateId ?: ""
                val moduleKey = updateInfo.moduleKey ?: ""
                val module =
                    cacheList.find { it.moduleId == moduleId && it.model == moduleKey }
                // A missing module gives null != updateId, which is true, so unknown modules are
                // always requested.
                val shouldUpdate = module?.areaUpdateId != updateId
                shouldUpdate
            }
        }
    }

    /**
     * 加载服务项数据。
     */
    fun loadAreaData(areaParams: String, areaCacheName: String) {
        // Fire-and-forget; results arrive through the state flows and
        // configUpdateInfoLoadStateFlow.
        this.viewModelScope.launch {
            loadAreaDataWithCache(areaParams, areaCacheName)
        }
    }

    /**
     * 通过接口获取需要更新的 UpdateId 模块集合, 调用网络接口查询对应 moduleId 下的服务项目数据；
     * 接口返回了该模块则写入或替换缓存中的该模块, 未返回则从缓存数据删除该模块；
     * 整理后的数据集合写入缓存(areaCache).
     */
    private suspend fun loadAreaDataWithCache(areaParams: String, areaCacheName: String) {
        if (!ensureLoadStateNotStart()) return
        setLoadState(LoadState.START)

        // If the update-id request fails, the states go START then FINISH with no SUCCESS, and the
        // cache and both response flows keep their old values.
        val updateIdRequestSuccess = requestGetConfigUpdateIds(areaParams)
        if (!updateIdRequestSuccess) {
            finishLoadAreaInfoList()
            return
        }

        var cacheName = areaCacheName

        // 加载服务项数据
        val updateInfoList = filterUpdateInfoByRuleType("0")
        val cacheResponse =
            repository.loadAreaConfigResponseCache(cacheName, updateInfoList)
        val filterUpdateInfoListFromCache =
            compareUpdateInfoFromCache(cacheResponse, updateInfoList)
        val updateInfoModuleIds = filterUpdateInfoListFromCache.mapNotNull { it.moduleId }
        // An empty id list returns null without a request; a failed request also gives null.
        // Either way updateAreaCacheByResponse returns the cache unchanged, so no module is
        // removed.
        val requestResponse = requestConfigV1AreaData(updateInfoModuleIds, 0)
        val newResponse = updateAreaCacheByResponse(
            response = requestResponse,
            cacheResponse = cacheResponse,
            list = filterUpdateInfoListFromCache
        )
        // Saved before the business merge, so the stored cache holds only ruleType 0 modules.
        repository.saveAreaConfigResponseCache(newResponse, cacheName)

        // 加载业务模块数据
        val businessUpdateInfoList = filterUpdateInfoByRuleType("1")
        val businessUpdateInfoModuleIds = businessUpdateInfoList.mapNotNull { it.moduleId }
        // Business modules are requested for every ruleType 1 id on each load, with no cache
        // comparison, and the request is sent even when the id list is empty.
        val businessResponse = requestBusinessConfigV1AreaData(businessUpdateInfoModuleIds, 1)
        _businessResponseFlow.value = businessResponse

        // Business modules sharing a moduleId with a config module replace it in memory only.
        val mergeResponse = updateAreaCacheByResponse(
            response = businessResponse,
            cacheResponse = newResponse,
            list = businessUpdateInfoList
        )

        _areaConfigResponseStateFlow.value = mergeResponse
        Log.debug("$cacheName 服务项数据 :\n${GsonUtils.toJson(areaConfigResponseStateFlow.value)}")
        setLoadState(LoadState.SUCCESS)

        finishLoadAreaInfoList()
    }

    /**
     * 获取业务模块配置无关数据
     */
    private suspend fun requestBusinessConfigV1AreaData(
        list: List<String>,
        ruleType: Int
    ): AreaConfigResponse? {
        val loginResponse = CashBoxContext.getsInstance().userInfo
        // Ids are comma-joined, e.g. ["a", "b"] becomes "a,b"; the token and source are read from
        // the current user info on each call.
        val body = AreaConfigRequestBody(
            moduleIds = list.joinToString(","),
            userToken = loginResponse.userToken,
            source = loginResponse.source
        )
        val response = repository.requestBusinessConfigV1AreaData(body)
        return when (response) {
            is ApiSuccessResponse -> {
                fillRuleTypeToAreaConfigResponse(response, ruleType)
            }
            else -> {
                null
            }
        }
    }

    /**
     * 获取配置相关的模块数据。
     *
     * @param list 配置相关的模块ids.
     * @param ruleType 规则类型. 0 表示配置相关模块类型。1 表示无关业务模块。
     */
    private suspend fun requestConfigV1AreaData(
        list: List<String>,
        ruleType: Int
    ): AreaConfigResponse? {
        if(list.isEmpty()) return null
        val loginResponse = CashBoxContext.getsInstance().userInfo
        val body = AreaConfigRequestBody(
            moduleIds = list.joinToString(","),
            userToken = loginResponse.userToken,
            source = loginResponse.source
        )
        val response = repository.requestConfigV1AreaData(body)
        return when (response) {
            is ApiSuccessResponse -> {
                fillRuleTypeToAreaConfigResponse(response, ruleType)
            }
            else -> {
                null
            }
        }
    }

    private suspend fun requestGetConfigUpdateIds(
        areaParams: String
    ): Boolean {
        val loginResponse = CashBoxContext.getsInstance().userInfo
        val body = AreaGetConfigUpdateIdRequestBody(
            area = areaParams,
            userToken =loginResponse.userToken
        )
        val response = repository.requestGetConfigUpdateIds(body)
        _configUpdateIdResponseFlow.value = response
        when (response) {
            is ApiSuccessResponse -> {
                val businessResponse = response.body()
                // onEach mutates ruleType on every entry, including ones the filters then drop.
                // All three id filters are needed because the cache comparison and the merge look
                // modules up by these fields.
                val updateInfoList = withContext(defaultDispatcher){
                    (businessResponse?.areaUpdateInfosList ?: emptyList())
                        .onEach { updateInfo ->
                            if (updateInfo.ruleType.isNullOrBlank()){
                                updateInfo.ruleType = "0"
                            }
                        }
                        .filter { !it.moduleId.isNullOrBlank() }
                        .filter { !it.updateId.isNullOrBlank() }
                        .filter { !it.moduleKey.isNullOrBlank() }
                }
                _configUpdateInfoListFlow.value = updateInfoList
            }
            else -> {
                // On failure the previous update-info list stays in configUpdateInfoListFlow.
                return false
            }
        }
        return true
    }

    /**
     * 根据通过这接口获取到的 update id 获取网络数据返回结果更新缓存的 ItemModule, 然后进行缓存。
     *
     * @param response 从网络接口返回的 response
     * @param cacheResponse 缓存的 areaResponse
     * @param list 从 areaParams 接口获取的更新模块 List
     */
    private suspend fun updateAreaCacheByResponse(
        response: AreaConfigResponse?,
        cacheResponse: AreaConfigResponse,
        list: List<UpdateInfos>
    ): AreaConfigResponse {
        val inResponseList = response?.data ?: emptyList()
        // A null or empty response returns cacheResponse itself, with its moduleList kept, so a
        // failed request never deletes cached modules.
        if(inResponseList.isEmpty()) return cacheResponse

        return withContext(defaultDispatcher) {
            val inCacheList = (cacheResponse.data ?: emptyList())
                .filter { !it.moduleId.isNullOrBlank() }
            // associateBy keeps the last module for a duplicated moduleId.
            val inCacheModuleMap = inCacheList.associateBy { it.moduleId!! }.toMutableMap()

            // The list is sorted before associateBy, so among duplicate moduleIds the one with the
            // largest sortOrder wins.
            val sortResponseList = inResponseList
                .filter { !it.moduleId.isNullOrBlank() }
                .sortedBy { it.sortOrder ?: 0.0 }
            val inResponseModuleMap = sortResponseList.associateBy { it.moduleId!! }

            // Only modules named in list change: present in the response means replace, absent
            // means remove. Example: list [m1, m2], response [m1'], cache {m1, m3} gives {m1',
            // m3}.
            list.filter { !it.moduleId.isNullOrBlank() }.forEach {
                val moduleId = it.moduleId!!
                val responseItem = inResponseModuleMap[moduleId]
                if (responseItem == null) {
                    inCacheModuleMap.remove(moduleId)
                } else {
                    inCacheModuleMap[moduleId] = responseItem
                }
            }

            // Modules with no prefecture items are dropped, and the rest are sorted by ascending
            // sortOrder, with null treated as 0.0.
            val mergeResult = inCacheModuleMap.values
                .filter { !it.prefectureItemList.isNullOrEmpty() }
                .sortedBy { it.sortOrder ?: 0.0 }

            // moduleList is emptied because fillRuleTypeToAreaConfigResponse already merged its
            // entries into data.
            AreaConfigResponse(
                data = mergeResult,
                moduleList = emptyList()
            )
        }
    }

    /**
     * 过滤对应 moduleKey 的 ItemModule
     *
     * @param module 模块 key
     * @return 对应的 ItemModule
     */
    suspend fun filterModelListByModel(
        module: String,
        moduleType: String? = null,
        position: String? = null
    ): List<ItemModule>
    {
        return withContext(defaultDispatcher) {
            // This is the flow's own list, so the time filtering below overwrites
            // prefectureItemList on the shared ItemModule objects; expired items are gone for
            // later calls and for every observer.
            val data = areaConfigResponseStateFlow.value?.data ?: emptyList()
            val now = System.currentTimeMillis()
            data.forEach { itemModule ->
                itemModule.prefectureItemList = itemModule.filterPrefectureItemListByTime(now)
            }
            data
                .filter { !it.prefectureItemList.isNullOrEmpty() }
                .filter { it.model == module }
                .filter { if (moduleType.isNullOrBlank()) true else it.moduleType == moduleType }
                .filter { if (position.isNullOrBlank()) true else it.position == position }
                .filter { it.checkModelIsValidTime(now) }
                .sortedByDescending { it.appRuleType ?: 0 }
        }
    }

    /**
     * 从缓存中检索 AreaConfigResponse 转换成 ItemModule 集合。
     *
     * @return 从缓存中检索集合
     */
    suspend fun filterModelListByModelKey(array: Array<String>): List<ItemModule> {
        return withContext(defaultDispatcher) {
            // Each key is queried separately and the results are concatenated in key order, so a
            // module matching two keys could appear twice only if its model equalled both.
            array.map { filterModelListByModel(it) }
                .filter { it.isNotEmpty() }
                .flatten()
        }
    }

    suspend fun filterModelListFromBusinessFlow(array: Array<String>): List<ItemModule> {
        return withContext(defaultDispatcher) {
            // Matches on model membership only: no time, empty-list or sort filtering; a null
            // business response gives an empty list.
            businessResponseFlow.value?.data?.filter { array.contains(it.model) } ?: emptyList()
        }
    }

    /**
     * Emitted as START, then SUCCESS only when a load completes, then FINISH; only START blocks a
     * new load.
     */
    enum class LoadState {
        START,
        SUCCESS,
        FINISH
    }


}

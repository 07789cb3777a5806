/*
 * Exposes the home pay page's configured areas as flows, and offers calls that save the user's
 * choices about them. Each area flow takes the non-null config load state and passes it through a
 * filter stage and then a mapping stage that receives this view model. Where needed, the result is
 * cast to the type the page expects, and the work runs on the default dispatcher.
 * filterSquareServiceArea and findMissionArea join configured module lists with a network request.
 * The save methods launch repository writes in viewModelScope and return without waiting for them.
 */
package com.torderel.minicashbox.viewmodels.area

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox_net_lib.request.area.MissionAreaRequestBody
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.MissionAreaResponse
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.area.ServiceCenterResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.HomePayPageRepository
import com.torderel.minicashbox.repository.PayRepository
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.viewmodels.area.requestSceneMessageCloseCallBack as sendSceneMessageCloseCallBack
import com.torderel.minicashbox.repository.loadIsNeedShowFloatAdCache
import com.torderel.minicashbox.repository.saveIsNeedShowFloatAdCache

/**
 * repository is internal, so code in this module can reach it through the view model instance that
 * each stage receives.
 */
class HomePayAreaViewModel(
    internal val repository: AreaRepository,
    private val homePayPageRepository: HomePayPageRepository,
    deviceRepository: DeviceRepository,
    payRepository: PayRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : AreaViewModel(
    repository = repository,
    deviceRepository = deviceRepository,
    payRepository = payRepository,
    ioDispatcher = ioDispatcher,
    defaultDispatcher = defaultDispatcher
) {
    /**
     * Every area flow recomputes each time a config load reaches FINISH; the flows are cold, so
     * each collector reruns the filtering and, for the square service, the network request.
     */
    private val loadStateFlow = configUpdateInfoLoadStateFlow.filterNotNull()

    /**
     * The map only widens the stage's output to a nullable item, so the page can collect it with a
     * fixed type.
     */
    val headBackgroundFlow: Flow<PrefectureItemList?> =
        HomePayAreaHeadBackMapFlow(HomePayAreaHeadBackFinishFilterFlow(loadStateFlow), this)
            .map { it as PrefectureItemList? }.flowOn(defaultDispatcher)

    /**
     * The element type is erased at runtime, so this unchecked cast checks only that the value is
     * a List; a wrong element type would fail later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    val unionAreaFlow: Flow<List<PrefectureItemList>> =
        HomePayAreaUnionSquareMapFlow(HomePayAreaUnionSquareFinishFilterFlow(loadStateFlow), this)
            .map { it as List<PrefectureItemList> }.flowOn(defaultDispatcher)

    val headRightIconAreaFlow: Flow<PrefectureItemList?> =
        HomePayAreaIconMapFlow(HomePayAreaIconFinishFilterFlow(loadStateFlow), this)
            .map { it as PrefectureItemList? }.flowOn(defaultDispatcher)

    @Suppress("UNCHECKED_CAST")
    val squareServiceFlow: Flow<List<PrefectureItemList>> =
        HomePayAreaViewModelSquareServiceMap(HomePayAreaSquareServiceFinishFilter(loadStateFlow), this)
            .map { it as List<PrefectureItemList> }.flowOn(defaultDispatcher)

    /** The floating ad, or null while the cached flag hides it. */
    val floatAdFlow: Flow<PrefectureItemList?> = flow {
        // The builder hands its own collector to the chained stages, so whatever the outer
        // transform emits becomes this flow's output.
        HomePayAreaFloatAdTransform(HomePayAreaViewModelDrogueMap(HomePayAreaDrogueFinishFilter(loadStateFlow), this@HomePayAreaViewModel),
            this@HomePayAreaViewModel).collectInto(this)
    }.flowOn(defaultDispatcher)

    /**
     * No cast is applied because this stage is already typed as a nullable item.
     */
    val sceneMessageFlow: Flow<PrefectureItemList?> =
        HomePayAreaViewModelSceneMsgMap(HomePayAreaSceneMsgFinishFilter(loadStateFlow), this).flowOn(defaultDispatcher)

    /** The newcomer background, or null once the user has closed it. */
    val newMerchantBackgroundFlow: Flow<PrefectureItemList?> = flow {
        HomePayAreaNewMerchantBackgroundTransform(HomePayAreaViewModelNewbieHeadBackMap(HomePayAreaNewbieHeadBackFinishFilter(loadStateFlow), this@HomePayAreaViewModel),
            this@HomePayAreaViewModel).collectInto(this)
    }.flowOn(defaultDispatcher)

    val amountSkipUrlFlow: Flow<PrefectureItemList?> =
        HomePayAreaViewModelAccountSkipUrlMap(HomePayAreaAccountSkipUrlFinishFilter(loadStateFlow), this).flowOn(defaultDispatcher)

    /**
     * A single filter stage feeds the transform, with no separate mapping stage.
     */
    val prefectureFlow: Flow<List<ItemModule>> = flow {
        HomePayAreaPrefectureTransform(HomePayAreaPrefectureFinishFilter(loadStateFlow), this@HomePayAreaViewModel).collectInto(this)
    }.flowOn(defaultDispatcher)

    /**
     * 加载 首页域数据逻辑
     */
    fun loadAreaData() {
        // Passes a fixed key and the cache file name from the companion to the inherited loader.
        loadAreaData("4", CACHE_FILE_NAME_ACCOUNT)
    }

    /**
     * 用户是否需要关闭，展示新人背景图
     */
    fun saveUserIsShowNewMerchantBackgroundArea(isVisible: Boolean = true) {
        // The default is true, so a call with no argument stores true.
        viewModelScope.launch { repository.saveUserIsShowNewMerchantBackgroundArea(isVisible) }
    }


    /**
     * 缓存关闭以后的弹窗 ID
     */
    fun saveLastShowSceneMessageId(id: String?) {
        viewModelScope.launch { repository.saveLastShowSceneMessageId(id) }
    }

    /**
     * 过滤订阅广场地址
     */
    internal suspend fun filterSquareServiceArea(): List<PrefectureItemList> = withContext(ioDispatcher) {
        // Only the first "payPageSquare" module counts; if it is missing or has no list, the
        // result is empty and no network request is made.
        val prefectureItemLists = filterModelListByModel("payPageSquare").firstOrNull()
            ?.prefectureItemList ?: return@withContext emptyList()
        // A failed response becomes null and is handled the same as a showFlag that is not true.
        val response =
            (repository.requestServiceCenterArea() as? ApiSuccessResponse<ServiceCenterResponse>)
                ?.response?.body()
        val serviceCenter = response?.data
        // The match ignores case, and a null showFlag never matches.
        if ("true".equals(serviceCenter?.showFlag, ignoreCase = true)) {
            // One slot is kept for the service-center entry: 12 or 10 items are cut to the first
            // 9, giving 10 after the append, while 5 items become 6.
            val max = if (prefectureItemLists.size >= HOME_SERVICE_MAX_COUNT) {
                prefectureItemLists.subList(0, HOME_SERVICE_MAX_COUNT - 1)
            } else {
                prefectureItemLists
            }
            // A new mutable list is needed because the list or sub-list view cannot take add; the
            // copy also leaves the module's own list untouched.
            val result = max.toMutableList()
            result.add(
                PrefectureItemList(
                    itemName = serviceCenter?.itemName,
                    itemSkipUrl = serviceCenter?.skipUrl,
                    imageMainIconUrl = serviceCenter?.imgUrl
                )
            )
            return@withContext result
        }
        // With no service-center entry the cap is the full 10: 12 items become 10, and exactly 10
        // stay as they are.
        if (prefectureItemLists.size > HOME_SERVICE_MAX_COUNT) {
            prefectureItemLists.subList(0, HOME_SERVICE_MAX_COUNT)
        } else {
            prefectureItemLists
        }
    }


    /**
     * 关闭场景金刚位，用户上报
     */
    fun requestSceneMessageCloseCallBack(params: PrefectureItemList.CallBackParams?) {
        // The import alias makes this call the top-level function; without the alias the name
        // would resolve to this member and call itself.
        viewModelScope.launch { sendSceneMessageCloseCallBack(params) }
    }

    private suspend fun requestQueryMission(body: MissionAreaRequestBody): ApiResponse<MissionAreaResponse> =
        repository.requestQueryMission(body)

    /**
     * 查询任务
     */
    suspend fun findMissionArea(): ItemModule? = coroutineScope {
        // When there are no "newbie" modules, the result is null and no request is sent.
        val missionList = filterModelListByModel("newbie")
        if (missionList.isEmpty()) {
            return@coroutineScope null
        }
        // Maps each moduleType to its moduleId; blank types are skipped, and a repeated type keeps
        // the last id added.
        val jsonObject = JsonObject()
        for (item in missionList) {
            if (item.moduleType.isNullOrBlank().not())
                jsonObject.addProperty(item.moduleType, item.moduleId)
        }
        // The user token is null when CashBoxContext has no user info.
        val response = requestQueryMission(
            MissionAreaRequestBody(
                userToken = CashBoxContext.getsInstance().userInfo?.userToken,
                missionConfig = jsonObject.toString()
            )
        )
        val missionAreaData =
            (response as? ApiSuccessResponse<MissionAreaResponse>)?.response?.body()
        // Only status "0" selects a module: if the response id is "m2" and the list holds m1, m2,
        // the m2 item is returned. No match, or any other status, gives null.
        if ("0" == missionAreaData?.data?.status) {
            for (item in missionList) {
                if (item.moduleId == missionAreaData?.data?.id) {
                    return@coroutineScope item
                }
            }
        }
        return@coroutineScope null
    }


    /**
     * 需要展示广告的缓存
     */
    suspend fun loadIsNeedShowFloatAdCache() =
        homePayPageRepository.loadIsNeedShowFloatAdCache()

    /**
     * 保存广告展示缓存
     */
    fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) = viewModelScope.launch {
        // The explicit receiver makes this call the imported repository extension and not the
        // enclosing method of the same name.
        homePayPageRepository.saveIsNeedShowFloatAdCache(isNeedShow)
    }

    /**
     * HOME_SERVICE_MAX_COUNT caps the square list at ten entries, including the appended
     * service-center entry.
     */
    companion object {
        private const val CACHE_FILE_NAME_ACCOUNT = "homePayAreaDataV2"

        /**
         * 首页金刚位最大展示数量
         */
        private const val HOME_SERVICE_MAX_COUNT = 10
    }
}

/*
 * Serves the home page's area content on top of the inherited area loading. It narrows the loaded
 * area modules into prefecture, square-service and new-merchant subsets, and builds the bottom tab
 * list from the logged-in user's bottom configuration. It also passes guide, floating-ad and
 * scene-message state to the repositories. The prefecture list is refreshed from the init block
 * each time the config update load reports FINISH, and the tab list appears in homeTabConfigFlow
 * only after loadTabConfig runs.
 */
package com.torderel.minicashbox.viewmodels.area

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.guide.IsShowGuideJudgeResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.R
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.HomePageRepository
import com.torderel.minicashbox.repository.PayRepository
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.model.LoginResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.repository.loadIsNeedShowFloatAdCache
import com.torderel.minicashbox.repository.loadIsNeedShowHomeGuide
import com.torderel.minicashbox.repository.saveFinishShowNewHomeGuide
import com.torderel.minicashbox.repository.saveIsNeedShowFloatAdCache

class HomePageAreaViewModel constructor(
    private val repository: AreaRepository,
    private val homePageRepository: HomePageRepository,
    deviceRepository: DeviceRepository,
    payRepository: PayRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : AreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher) {

    /**
     * Written only through updateNewMerchantLiveData. findNewMerchantArea returns its result and
     * does not set this value.
     */
    val newMerchantAreaLiveData = MutableLiveData<ItemModule>()
    /**
     * Starts empty and is replaced as a whole each time filterPrefectureArea completes.
     */
    private val _prefectureAreaFlow = MutableStateFlow<List<ItemModule>>(emptyList())
    val prefectureAreaFlow: MutableStateFlow<List<ItemModule>> = _prefectureAreaFlow

    private val _sceneModuleFlow = MutableStateFlow<ItemModule?>(null)
    val sceneModuleFlow: MutableStateFlow<ItemModule?> = _sceneModuleFlow

    /** The loaded area modules keyed by their model. */
    val allAreaMapDataStateFlow: Flow<Map<String, List<ItemModule>>> =
        areaConfigResponseStateFlow.map { response -> response?.data.orEmpty().groupBy { it.model.orEmpty() } }

    /**
     * Stays null until loadTabConfig finishes building the tabs.
     */
    private val _homeTabConfigFlow = MutableStateFlow<HomeTabConfig?>(null)
    val homeTabConfigFlow: Flow<HomeTabConfig?> = _homeTabConfigFlow.asStateFlow()

    /**
     * launchIn ties the collection to viewModelScope, so the refresh stops when the ViewModel is
     * cleared.
     */
    init {
        // Re-filter the prefecture areas each time the config update info has finished loading
        configUpdateInfoLoadStateFlow
            .filter { it == LoadState.FINISH }
            .onEach { filterPrefectureArea() }
            .launchIn(viewModelScope)
    }

    /**
     * Asks the inherited filter for modules matching any of these eight pattern keys, used exactly
     * as spelled. The result replaces the whole prefecture list instead of being merged with it.
     */
    private fun filterPrefectureArea() {
        viewModelScope.launch {
            val modelArray = filterModelListByModelKey(
                arrayOf(
                    "barChartPattern",
                    "twoPicPattern",
                    "threePicPattern",
                    "fourPicPattern",
                    "fivPicPattern",
                    "sixPicPattern1",
                    "sixPicPattern2",
                    "sdkPicPattern"
                )
            )
            _prefectureAreaFlow.value = modelArray
        }
    }

    private fun filterSceneModule() {
        viewModelScope.launch {
            filterModelListFromBusinessFlow(arrayOf("sceneMsg")).run {
                _sceneModuleFlow.value = this?.firstOrNull()?.copy()
            }
        }
    }

    /**
     * Calls the inherited overload with a fixed first argument and this page's cache file name.
     */
    fun loadAreaData() {
        loadAreaData("1", CACHE_FILE_NAME_ACCOUNT)
    }

    private suspend fun requestIsShowGuideJudge(): ApiResponse<IsShowGuideJudgeResponse> = repository.requestIsShowGuideJudge()

    /**
     * Runs on the IO dispatcher. It takes the prefecture items of the first "homepageSquare"
     * module. It returns an empty list when no such module exists or its item list is null.
     */
    suspend fun filterSquareServiceArea(): List<PrefectureItemList> = withContext(ioDispatcher) {
        filterModelListByModel("homepageSquare")?.firstOrNull()?.prefectureItemList ?: emptyList()
    }

    /**
     * Returns null without any network request when there are no "newbie" modules. Otherwise it
     * asks the guide-judge endpoint and picks the module whose moduleId equals the returned
     * serviceItemKey. Example: modules A and B with isShow "1" and serviceItemKey "B" return B.
     * isShow "0", or a key matching neither module, returns null.
     */
    suspend fun findNewMerchantArea(): ItemModule? = coroutineScope {
        val ret = filterModelListByModel("newbie").run {
            if (this == null || this.isEmpty()) {
                null
            } else {
                // Any response that is not an ApiSuccessResponse, or that has no body, becomes
                // null and so hides the new-merchant area.
                val resp = (requestIsShowGuideJudge() as? ApiSuccessResponse<IsShowGuideJudgeResponse>)?.response?.body()
                if (resp == null || "1" != resp.isShow) {
                    null
                } else {
                    this.find {
                        it.moduleId == resp.serviceItemKey
                    }
                }
            }
        }
        ret
    }

    /**
     * Delegates to the repository extension of the same name. saveIsNeedShowFloatAdCache writes
     * the value it reads.
     */
    suspend fun loadIsNeedShowFloatAdCache(): Boolean = homePageRepository.loadIsNeedShowFloatAdCache()

    suspend fun saveFinishShowNewHomeGuide() {
        homePageRepository.saveFinishShowNewHomeGuide()
    }

    suspend fun loadIsNeedShowHomeGuide(): Boolean = homePageRepository.loadIsNeedShowHomeGuide()

    // Prefers the button name from the bottom config when one is set
    private fun createTabConfig(
        bottomConfigItem: LoginResponse.BottomConfig?,
        tabName: String = "",
        @DrawableRes selectIconResId: Int,
        @DrawableRes unselectIconResId: Int
    ) = ItemTabConfig(
        if (bottomConfigItem?.buttonName.isNotNullAndBlank()) bottomConfigItem!!.buttonName!! else tabName,
        R.color.color_484848,
        R.color.color_9c9c9c,
        selectIconResId,
        unselectIconResId,
        bottomConfigItem?.clickImgUrl,
        bottomConfigItem?.unclickImgUrl,
        bottomConfigItem?.skipUrl
    )

    /**
     * Builds the tabs on the default dispatcher. The pay tab always comes first from bottom config
     * index 0. The treasure tab comes from index 1 and is added only when its skipUrl is not
     * blank. The message and me tabs always use local names and icons. Example: a one-item bottom
     * list gives three tabs with secondOptionTabVisible false, and a two-item list whose second
     * item has a skipUrl gives four tabs.
     */
    fun loadTabConfig(context: Context) {
        viewModelScope.launch {
            withContext(defaultDispatcher) {
                val tabConfigList = arrayListOf<ItemTabConfig>()
                // A null list is treated as empty, so every tab falls back to its string resource
                // name.
                val bottomConfigList = CashBoxContext.getsInstance().userInfo.bottomConfigList ?: emptyList()

                val bottomConfigItemLeft = bottomConfigList.firstOrNull()
                tabConfigList.add(createTabConfig(bottomConfigItemLeft, context.getString(R.string.app_tab_name_pay), R.drawable.icon_pay_on, R.drawable.icon_pay_off))

                val bottomConfigItemCenter = bottomConfigList.getOrNull(1)
                val secondOptionTabVisible = bottomConfigItemCenter?.skipUrl.isNotNullAndBlank()
                if (secondOptionTabVisible) {
                    // The treasure tab reuses the pay icons as its local fallback; the remote icon
                    // URLs come from the bottom config item.
                    tabConfigList.add(createTabConfig(bottomConfigItemCenter, context.getString(R.string.tab_treasure), R.drawable.icon_pay_on, R.drawable.icon_pay_off))
                }
                tabConfigList.add(createTabConfig(null, context.getString(R.string.tab_message), R.drawable.icon_message_on, R.drawable.icon_message_off))
                tabConfigList.add(createTabConfig(null, context.getString(R.string.tab_me_text), R.drawable.icon_me_on, R.drawable.icon_me_off))
                // The visibility flag is published with the list so observers can tell whether a
                // treasure tab sits at index 1.
                _homeTabConfigFlow.value = HomeTabConfig(tabConfigList, secondOptionTabVisible)
            }
        }
    }

    /**
     * Returns the launched Job, so callers can wait for or cancel the write.
     */
    fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) = viewModelScope.launch {
        homePageRepository.saveIsNeedShowFloatAdCache(isNeedShow)
    }

    /**
     * Assigns through LiveData.value, which must be called on the main thread.
     */
    fun updateNewMerchantLiveData(model: ItemModule) {
        newMerchantAreaLiveData.value = model
    }

    fun saveLastShowSceneMessageId(id: String?) {
        viewModelScope.launch {
            repository.saveLastShowSceneMessageId(id)
        }
    }

    /**
     * The response is not read. Null params give a body with null service, behavior and message
     * fields, and a missing user gives a null token.
     */
    fun requestSceneMessageCloseCallBack(params: PrefectureItemList.CallBackParams?) {
        viewModelScope.launch {
            val userToken = CashBoxContext.getsInstance().userInfo?.userToken
            val body = SceneMessageCallbackBody(userToken, params?.serviceId, params?.behavior, params?.msgId)
            repository.requestSceneMessageCloseCallBack(body)
        }
    }

    /**
     * Holds the ordered tab list together with whether the optional second tab is present.
     */
    class HomeTabConfig(
        val tabConfigList: List<ItemTabConfig>,
        val secondOptionTabVisible: Boolean
    )

    /**
     * Resource ids are the local fallback, while the optional URLs carry remote icons and the
     * tab's link from the bottom config.
     */
    class ItemTabConfig(
        val text: String,
        @ColorRes val selectTextColor: Int,
        @ColorRes val unselectTextColor: Int,
        @DrawableRes val selectIconResId: Int,
        @DrawableRes val unselectIconResId: Int,
        val selectIconUrl: String? = null,
        val unselectIconUrl: String? = null,
        val skipUrl: String? = null
    )

    companion object {
        /**
         * Cache file name passed to the inherited loader by loadAreaData().
         */
        private const val CACHE_FILE_NAME_ACCOUNT = "homePageAreaDataV2"
    }
}

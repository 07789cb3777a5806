/*
 * Holds the advertising state for the cash-box screens: ads arrive in a map keyed by location, ads
 * that ended before today are dropped, and the rest are narrowed to the single items shown on each
 * screen. The home flow runs in a fixed order: requestHomeAd builds the combined list from
 * locations "3" and "17" and stores it in _allHomePopAdFlow. loadHomePopAd then reads that stored
 * list and picks one pop-up ad by priority. Whether an ad may be shown again depends on last-shown
 * times kept by the repository, which saveAdsShowLastTime writes.
 */
package com.torderel.minicashbox.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.repository.AdvertiseRepository
import com.torderel.minicashbox.utils.currentDayFirstMillis
import com.qq.e.comm.managers.GDTAdSdk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.viewmodels.requestAdList as fetchAdList
import com.torderel.minicashbox.repository.loadAdsShowLastTime
import com.torderel.minicashbox.repository.saveAdsShowLastTime

/**
 * The repository supplies stored last-shown times, and most filtering runs on the injected default
 * dispatcher.
 */
class AdvertiseViewModel(
    application: Application,
    internal val repository: AdvertiseRepository,
    @DefaultDispatcher internal val defaultDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * 广告请求以及处理的流程.
     * 广告请求 --> 处理与广告位和广告[AdResponse.AdItemResponse]有关的Map数据 -->
     * 针对不同的需求筛选广告, 比如首页弹窗, 支付成功结果页...
     *
     * 广告请求流程.
     */

    internal val _adResponseFlow = MutableStateFlow<Map<String, ApiResponse<AdResponse>>?>(null) // 保存请求过来的所有广告.
    /**
     * This is a cold flow, so each collector re-runs the mapping over whatever _adResponseFlow
     * currently holds.
     */
    val adResponseFlow: Flow<Map<String, AdResponse?>?> = _adResponseFlow.map { toAdLocationResponseMap(it) }

    // 首页弹窗的入口是否显示, 有首页广告时为true.
    private val _homePopIconVisibleFlow = MutableStateFlow<Boolean?>(null)
    /**
     * Collectors receive nothing until packAllHomeAdList has set a value at least once.
     */
    val homePopIconVisibleFlow: Flow<Boolean> = _homePopIconVisibleFlow.filterNotNull()


    data class SuccessResultAdData(
        val sdkAd: AdResponse.AdItemResponse?,
        val otherAd: List<AdResponse.AdItemResponse>
    )

    // 保存与广告位有关的Map数据, 用于一些地方特别需求显示的广告, 比如首页弹窗, 交易成功页.....
    // 已过期的广告不会保存.
    private val _adLocationDataFlow = adResponseFlow.map { response ->
        val dayFirstMillis = currentDayFirstMillis()
        // Ads are compared against the start of today, not the current time. With dayFirstMillis =
        // 1000, an ad with endDate 900 is dropped, one ending at 5000 (later today) is kept, and
        // one with no endDate becomes 1001 and is kept.
        response?.mapValues { (_, adResponse) ->
            adResponse?.copy(data = adResponse.data.orEmpty().map { adList ->
                adList.filter { getAdItemEndDate(it, dayFirstMillis) > dayFirstMillis }
            })
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )
    /**
     * WhileSubscribed makes .value stay null until something collects this flow, and the upstream
     * stops 5 s after the last collector leaves, so requestAdList returns null in that state.
     */
    val adLocationDataFlow: StateFlow<Map<String, AdResponse?>?> = _adLocationDataFlow

    // 根据广告位保存筛选出的[AdResponse.AdItemResponse]对象.
    private val _adDataFlow = MutableStateFlow<Map<String, AdResponse.AdItemResponse>>(mapOf())
    /**
     * Holds at most one chosen item per location key, written only through updateAdDataFlow.
     */
    val adDataFlow = _adDataFlow

    // 用于主页弹窗的广告.
    // 接口请求完将两个地方的广告合并.
    private val _allHomePopAdFlow = MutableStateFlow<List<List<AdResponse.AdItemResponse>>>(emptyList())
    val allHomePopAdFlow = _allHomePopAdFlow

    /** The home screen's ads, for the home banner. */
    val homeBannerStateFlow: Flow<List<List<AdResponse.AdItemResponse>>?> = _allHomePopAdFlow

    /** The ad chosen for the home pop-up location, for the red-packet image. */
    val redBagImageFlow: Flow<AdResponse.AdItemResponse?> = adDataFlow.map { it["3"] }

    // 首页广告弹窗.
    // 由[AdvertiseViewModel#loadHomePopAd]筛选之后设置.
    private val _homePopAdFlow = MutableStateFlow<AdResponse.AdItemResponse?>(null)
    val homePopAdFlow = _homePopAdFlow

    /**
     * 更新[adDataFlow]数据.
     */
    internal fun updateAdDataFlow(key: String, value: AdResponse.AdItemResponse) {
        // The value is a read-only map, so a changed copy is built and assigned; this gives the
        // state flow a new value to emit.
        val map = _adDataFlow.value.toMutableMap()
        map[key] = value.copy()
        _adDataFlow.value = map
    }

    /**
     * 处理 [allHomePopAdFlow] 数据, 并更新 [homePopIconVisibleFlow].
     */
    private suspend fun packAllHomeAdList(): List<List<AdResponse.AdItemResponse>> {
        // Groups from location "3" are placed before those from "17", so later first-match
        // searches prefer "3". For example, 2 groups from "3" and 1 from "17" give 3 groups.
        var allHomeAdList = emptyList<List<AdResponse.AdItemResponse>>()
        // 首页弹窗
        val homePop = fetchAdList("3") ?: emptyList()
        if (homePop.isNotEmpty()) {
            allHomeAdList = allHomeAdList.toMutableList().apply { addAll(homePop) }
        }
        val groundHome = fetchAdList("17") ?: emptyList()
        if (groundHome.isNotEmpty()) {
            allHomeAdList = allHomeAdList.toMutableList().apply { addAll(groundHome) }
        }
        // The icon shows if either location returned any group, even when every item is later
        // filtered out by the show checks.
        _homePopIconVisibleFlow.value = listOf(homePop, groundHome).any { it.isNotEmpty() }
        return allHomeAdList
    }

    /**
     * 获取广告位对应的广告集合.
     */
    suspend fun requestAdList(
        adLocation: String
    ): List<List<AdResponse.AdItemResponse>>? {
        // This returns null when the location state has not been collected yet or when the
        // location key is absent.
        return withContext(defaultDispatcher) {
            adLocationDataFlow.value?.get(adLocation)?.data
        }
    }

    /**
     * 请求广告.
     */
    fun requestAds(
        adLocation: String
    ) {
        viewModelScope.launch {
            // A null or empty result ends the call without touching adDataFlow, so a previously
            // stored item for this location remains.
            val homePop = fetchAdList(adLocation)
            if (homePop.isNullOrEmpty()) {
                return@launch
            }
            withContext(defaultDispatcher) {
                // The time check is always on here, so an ad shown once (or already shown today)
                // is skipped in favour of the next matching item.
                val filter = filterAdItemResponse(homePop, checkTimeFormat = true, showLocation = adLocation)
                if (filter != null) {
                    updateAdDataFlow(adLocation, filter)
                }
            }
        }
    }

    /**
     * 请求主页弹窗广告.
     * 几种优先级设计如下:
     * <li> 1. 新手广告.
     * <li> 2. 自有广告, 自有广告的优先级高于sdk广告.
     * <li> 3. sdk广告, 在自有广告没有的情况下显示sdk广告.
     */
    fun requestHomeAd(
        vararg sdkAdFlag: String
    ) {
        // packAllHomeAdList must finish before loadHomePopAd, because loadHomePopAd reads
        // _allHomePopAdFlow.value rather than fetching data itself.
        viewModelScope.launch {
            val packList = packAllHomeAdList()
            _allHomePopAdFlow.value = packList
            loadHomePopAd(sdkAdFlag.toList(), isCheckNewMerchantAdMore = true)
        }
    }

    /**
     * [allAdData]中的数据筛选:
     * 根据adTags到[requestTags]匹配中筛选, [requestTags]为null或者empty则默认为全部.
     * 并且获取adTags中的首位来查询[sdkFlag]匹配.
     * [checkTimeFormat]为true时还会根据[showLocation]判断当前是否需要显示.
     */
    private suspend fun filterAdItemResponse(
        allAdData: List<List<AdResponse.AdItemResponse>>?,
        requestTags: List<String>? = null,
        sdkFlag: List<String>? = null,
        checkTimeFormat: Boolean = false,
        showLocation: String? = null
    ): AdResponse.AdItemResponse? {
        return withContext(defaultDispatcher) {
            // Groups are flattened in their stored order, and the first item passing all three
            // tests wins. A tag filter matches any tag, but the sdk flag is compared only with the
            // first tag.
            allAdData.orEmpty().flatten().firstOrNull { adItemResponse ->
                val adTags = adItemResponse.adTags.orEmpty()
                (requestTags.isNullOrEmpty() || adTags.any { it in requestTags }) &&
                        (sdkFlag.isNullOrEmpty() || adTags.firstOrNull() in sdkFlag) &&
                        checkAdItemResponseShowMore(checkTimeFormat, showLocation, adItemResponse)
            }
        }
    }

    /**
     * 检查广告是否需要显示, 针对 "是否只显示一次" 以及 "是否每天只显示一次" 的判断.
     */
    internal suspend fun checkAdIsNeedShowNow(
        showLocation: String,
        adItemResponse: AdResponse.AdItemResponse?
    ): Boolean {
        // isMoreView "0" means show only if no time was ever saved; "2" means show if the last
        // time is before today's start; any other value, including null, always shows.
        adItemResponse ?: return false
        return when (adItemResponse.isMoreView) {
            "0" -> {
                // 只显示一次.
                val showLastTime = repository.loadAdsShowLastTime(showLocation, adItemResponse.adId ?: "defaultAdId")
                // 没保存过显示时间, 表示没有显示过, 需要显示.
                showLastTime == null
            }
            "2" -> {
                // 当天只显示一次.
                val showLastTime = repository.loadAdsShowLastTime(showLocation, adItemResponse.adId ?: "defaultAdId")
                (showLastTime ?: 0) < currentDayFirstMillis()
            }
            else -> true
        }
    }

    /**
     * The show-frequency check runs only when checkTimeFormat is set and a non-blank location is
     * given; otherwise every item passes.
     */
    internal suspend fun checkAdItemResponseShowMore(
        checkTimeFormat: Boolean,
        showLocation: String?,
        adItemResponse: AdResponse.AdItemResponse?
    ): Boolean {
        return if (checkTimeFormat && showLocation.isNotNullAndBlank()) {
            checkAdIsNeedShowNow(showLocation!!, adItemResponse)
        } else {
            true
        }
    }

    /**
     * 获取广告过期时间, 没有设置过期时间时返回[dayFirstMillis] + 1.
     */
    internal fun getAdItemEndDate(adItemResponse: AdResponse.AdItemResponse, dayFirstMillis: Long): Long {
        // A missing or non-positive endDate is treated as not expired, because dayFirstMillis + 1
        // always exceeds dayFirstMillis in the filter above.
        val adItemResponseEndDate = adItemResponse.endDate
        return if (adItemResponseEndDate != null && adItemResponseEndDate > 0) {
            adItemResponseEndDate
        } else {
            dayFirstMillis + 1
        }
    }

    /**
     * 以下处理针对 "成功结果页" 广告的加载.
     */
    private val _paySuccessResultAdFlow = adResponseFlow
        .map { response -> response?.values?.flatMap { it?.data.orEmpty() } }
        .filter { adList -> !adList.isNullOrEmpty() }
        .map { adList -> adList.orEmpty().flatten() }
        .flowOn(defaultDispatcher)
    /**
     * The first item across all locations becomes the sdk slot; for items [a, b, c] this yields a.
     */
    private val _paySuccessResultSdkAdFlow = _paySuccessResultAdFlow
        .map { adList -> adList.firstOrNull() }
        .flowOn(defaultDispatcher)
    /**
     * The remaining items form the other list; for [a, b, c] this yields [b, c].
     */
    private val _paySuccessResultOtherAdFlow = _paySuccessResultAdFlow
        .map { adList -> adList.drop(1) }
        .flowOn(defaultDispatcher)
    /**
     * combine emits once both sources have emitted. Empty ad lists never reach it because of the
     * filter above.
     */
    private val _paySuccessResultAllAdFlow = combine(
        _paySuccessResultSdkAdFlow,
        _paySuccessResultOtherAdFlow
    ) { sdkAd, otherAd ->
        SuccessResultAdData(sdkAd, otherAd)
    }
    val paySuccessResultAllAdFlow: Flow<SuccessResultAdData> = _paySuccessResultAllAdFlow

    /**
     * 加载首页的弹窗
     */
    suspend fun loadHomePopAd(sdkAdFlag: List<String>, isCheckNewMerchantAdMore: Boolean = false, isCheckSelfAdMore: Boolean = true, isCheckSdkAdMore: Boolean = true) {
        withContext(defaultDispatcher) {
            val adPop = _allHomePopAdFlow.value
            // 新手广告
            val newbiePop = filterAdItemResponse(adPop, requestTags = listOf("newbie"), checkTimeFormat = isCheckNewMerchantAdMore, showLocation = "3")
            Log.debug("新手广告查询结果 : ${GsonUtils.toJson(newbiePop)}")
            // 自有广告
            val myselfSdkAd = filterAdItemResponse(adPop, checkTimeFormat = isCheckSelfAdMore, showLocation = "3")
            Log.debug("自有广告查询结果 : ${GsonUtils.toJson(myselfSdkAd)}")
            // 联盟广告(sdk)
            var sdkAd: AdResponse.AdItemResponse? = null
            // Flags are tried in the caller's order, and the first flag that yields an item ends
            // the loop.
            for (flag in sdkAdFlag) {
                sdkAd = filterAdItemResponse(
                    adPop,
                    sdkFlag = listOf(flag), checkTimeFormat = isCheckSdkAdMore, showLocation = "3")
                if (sdkAd != null) {
                    break
                }
            }
            Log.debug("sdk 广告查询结果 : ${GsonUtils.toJson(sdkAd)}")
            // Priority is newbie first, then own ad, then sdk ad; if all three are null, the
            // pop-up state becomes null.
            val filterItem = listOf(newbiePop, myselfSdkAd, sdkAd).filterNotNull().firstOrNull()
            Log.debug("当前需要显示的广告 : ${GsonUtils.toJson(filterItem)}")
            _homePopAdFlow.value = (filterItem?.run {
                copy()
            })
        }
    }

    /**
     * 保存广告最后显示的时间.
     */
    fun saveAdsShowLastTime(adLocation: String, adId: String): Job {
        // The Job is returned so a caller can wait for the save to finish before running the show
        // checks again.
        return viewModelScope.launch {
            repository.saveAdsShowLastTime(adLocation, adId)
        }
    }

    /**
     * 初始化广点通 sdk.
     */
    fun initGdtAdSdk(data: AdvertiseResponseV2.Data?) {
        Log.debug("App 打开初始化广点通sdk.")
        initGdtAdSdk()
    }

    private fun initGdtAdSdk() {
        // The SDK is initialised with the application context taken from AndroidViewModel.
        GDTAdSdk.init(getApplication<Application>(), "YOUR_GDT_APP_ID")
    }
}

package com.torderel.minicashbox.viewmodels.area

import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.repository.AccountPageRepository
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.PayRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class AccountAreaViewModel(
    repository: AreaRepository,
    deviceRepository: DeviceRepository,
    payRepository: PayRepository,
    private val accountPageRepository: AccountPageRepository,
    @IoDispatcher private val ioDispatcher: CoroutineContext,
    @DefaultDispatcher private val defaultDispatcher: CoroutineContext
) : AreaViewModel(
    repository,
    deviceRepository,
    payRepository,
    ioDispatcher,
    defaultDispatcher
) {

    companion object {
        private const val CACHE_FILE_NAME_ACCOUNT = "accountPageAreaDataV2"
    }

    /**
     * Each area flow runs only after the config load reaches FINISH, and every FINISH re-reads the
     * area from pref. flowOn moves those reads and mappings onto defaultDispatcher.
     */
    val headBackgroundFlow =
        configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
            .map {
                // If pref is null, areaInfo is null too, and it is passed to the fetch helpers
                // unchecked.
                val areaInfo = pref?.getAreaInfo(ACCOUNT_HEAD_BG_VIEW_KEY)
                return@map AccountHeadBackgroundData(
                    iconSrc = areaInfo.fetchImgNull(),
                    linkUrl = areaInfo.fetchLinkUrlNull(),
                    shareInfo = areaInfo.fetchShareInfo()
                )
            }.flowOn(defaultDispatcher)

    val bannerAreaFlow =
        configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
            .map {
                val areaInfo = pref?.getAreaInfo(ACCOUNT_BANNER_VIEW_KEY)
                return@map AccountBannerAreaData(
                    iconSrc = areaInfo.fetchImgNull(),
                    linkUrl = areaInfo.fetchLinkUrlNull(),
                    shareInfo = areaInfo.fetchShareInfo()
                )
            }.flowOn(defaultDispatcher)

    /**
     * Unlike the other areas, this flow emits null when the cached flag forbids the floating ad,
     * so a collector gets an explicit value to hide it instead of keeping the previous one.
     */
    val drogueFlow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo("drogue")
            return@map AccountDrogueData(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo()
            )
        }
        .transform {
            // The floating ad is only shown while the cached flag allows it
            val needShow = accountPageRepository.getIsNeedShowFloatAdCache()
            if (needShow) {
                emit(it)
            } else {
                emit(null)
            }
        }.flowOn(defaultDispatcher)

    val squareServiceFlow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo(ACCOUNT_SQUARE_SERVICE_VIEW_KEY)
            return@map SquareServiceData(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo(),
                title = areaInfo.fetchTitle()
            )
        }.flowOn(defaultDispatcher)

    val avatarIconFlow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo(ACCOUNT_AVATART_VIEW_KEY)
            return@map AreaData(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo()
            )
        }.flowOn(defaultDispatcher)

    val headIcon1Flow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo(ACCOUNT_HEAD_ICON_LEFT_VIEW_KEY)
            return@map AccountHeadIcon1Data(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo(),
                title = areaInfo.fetchTitle()
            )
        }.flowOn(defaultDispatcher)

    val headIcon2Flow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo(ACCOUNT_HEAD_ICON_RIGHT_VIEW_KEY)
            return@map AccountHeadIcon2Data(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo(),
                title = areaInfo.fetchTitle()
            )
        }.flowOn(defaultDispatcher)

    val prefectureFlow = configUpdateInfoLoadStateFlow.filter { it == LoadState.FINISH }
        .map {
            val areaInfo = pref?.getAreaInfo(ACCOUNT_PREFECTURE_VIEW_KEY)
            // Of the areas built here, only the prefecture carries a bubble.
            return@map AccountPrefectureData(
                iconSrc = areaInfo.fetchImgNull(),
                linkUrl = areaInfo.fetchLinkUrlNull(),
                shareInfo = areaInfo.fetchShareInfo(),
                title = areaInfo.fetchTitle(),
                bubble = areaInfo.fetchBubbleNull()
            )
        }.flowOn(defaultDispatcher)

    fun loadAreaData() {
        // The page code and this cache file name are passed together to the shared loader.
        super.loadAreaData("2", CACHE_FILE_NAME_ACCOUNT)
    }

    /**
     * The save runs in viewModelScope and is cancelled if the ViewModel is cleared first. It does
     * not re-emit drogueFlow by itself.
     */
    fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) {
        viewModelScope.launch {
            accountPageRepository.saveIsNeedShowFloatAdCache(isNeedShow)
        }
    }
}

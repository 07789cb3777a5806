/*
 * Publishes the account page's area content as a set of flows, each driven by the parent's config
 * load state and run on defaultDispatcher. Head background, banner, drogue and vertical-list flows
 * wrap loadStateFlow in their own filters. Avatar, head icons and prefecture share finishStateFlow
 * instead. loadAreaData passes the parent loader this page's key and cache file name, and the
 * floating-ad flag is saved through accountPageRepository.
 */
package com.torderel.minicashbox.viewmodels.area

import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.repository.AccountPageRepository
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.PayRepository
import com.torderel.cashbox_net_lib.response.area.ItemModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.torderel.minicashbox.repository.saveIsNeedShowFloatAdCache

class AccountAreaViewModel(
    repository: AreaRepository,
    deviceRepository: DeviceRepository,
    payRepository: PayRepository,
    val accountPageRepository: AccountPageRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : AreaViewModel(
    repository,
    deviceRepository,
    payRepository,
    ioDispatcher,
    defaultDispatcher
) {

    companion object {
        /**
         * File name that loadAreaData passes to super.loadAreaData as this page's cache location.
         */
        private const val CACHE_FILE_NAME_ACCOUNT = "accountPageAreaDataV2"
    }

    /**
     * Each area flow re-reads its modules whenever a config load reaches FINISH; flowOn moves
     * those reads onto defaultDispatcher.
     */
    private val loadStateFlow = configUpdateInfoLoadStateFlow.filterNotNull()

    val headBackgroundFlow =
        AccountAreaViewModelHeadBackMap(AccountAreaViewModelHeadBackFinishFilter(loadStateFlow), this).flowOn(defaultDispatcher)

    val bannerAreaFlow =
        AccountAreaViewModelBannerMap(AccountAreaViewModelBannerFinishFilter(loadStateFlow), this).flowOn(defaultDispatcher)

    /**
     * Emits null when the cached flag forbids the floating ad, so a collector gets an explicit
     * value to hide it instead of keeping the previous one.
     */
    val drogueFlow = flow {
        // Because the inner flow is built inside flow {}, it is created only when drogueFlow is
        // collected, and each collection builds a fresh one. Its values are re-emitted through
        // collect(this).
        TransformFlow(DrogueAreaFlow(AccountAreaViewModelDrogueFinishFilter(loadStateFlow), this@AccountAreaViewModel),
            this@AccountAreaViewModel).collect(this)
    }.flowOn(defaultDispatcher)

    val squareServiceFlow =
        VerticalListAreaFlow(AccountAreaViewModelVerticalListFinishFilter(loadStateFlow), this).flowOn(defaultDispatcher)

    /**
     * loadStateFlow has already dropped nulls, so this keeps only FINISH. Any other state never
     * reaches the icon and prefecture flows.
     */
    private val finishStateFlow = loadStateFlow.filter { it == LoadState.FINISH }

    val avatarIconFlow = IconAreaFlow(finishStateFlow, this).flowOn(defaultDispatcher)

    val headIcon1Flow = Icon1AreaFlow(finishStateFlow, this).flowOn(defaultDispatcher)

    val headIcon2Flow = Icon2AreaFlow(finishStateFlow, this).flowOn(defaultDispatcher)

    @Suppress("UNCHECKED_CAST")
    val prefectureFlow = MapFlow(finishStateFlow, this).map { it as List<ItemModule> }.flowOn(defaultDispatcher)

    fun loadAreaData() {
        // Delegates to the parent loader with the fixed key "2" and the account cache name.
        super.loadAreaData("2", CACHE_FILE_NAME_ACCOUNT)
    }

    fun saveIsNeedShowFloatAdCache(isNeedShow: Boolean) {
        // Runs in viewModelScope, so the caller does not wait for the write, and the save is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            accountPageRepository.saveIsNeedShowFloatAdCache(isNeedShow)
        }
    }
}

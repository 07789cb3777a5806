/*
 * Specializes the shared area view model for the message screen by exposing the right-hand icon
 * item and loading area data with a fixed first argument and its own cache file name; the icon is
 * recomputed on the default dispatcher each time the inherited config load state emits FINISH.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.commonlib.di.DefaultDispatcher
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.minicashbox.repository.AreaRepository
import com.torderel.minicashbox.repository.PayRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MessageAreaViewModel(
    repository: AreaRepository,
    deviceRepository: DeviceRepository,
    payRepository: PayRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : AreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher) {

    // First item of the first "icon" module, once the config has finished loading
    private val _rightIconFlow = configUpdateInfoLoadStateFlow
            .filter { it == LoadState.FINISH }
            .map {
                // Either firstOrNull yields null when no icon module exists or its item list is
                // empty, so collectors must handle null.
                filterModelListByModel("icon").firstOrNull()?.prefectureItemList?.firstOrNull()
            }
            .flowOn(defaultDispatcher)

    val rightIconFlow = _rightIconFlow

    fun loadAreaData() {
        // Delegates to the inherited two-argument loader.
        loadAreaData("5", CACHE_AREA_FILE_NAME)
    }

    companion object {
        private const val CACHE_AREA_FILE_NAME = "messageAreaDataV2"
    }
}

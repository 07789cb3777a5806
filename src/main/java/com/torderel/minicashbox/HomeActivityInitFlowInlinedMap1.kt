package com.torderel.minicashbox

import kotlinx.coroutines.flow.map

/**
 * 初始化数据流
 */
internal suspend fun HomeActivity.initFlow() {

    // Picks the "3" entry from the area map; the result is not used.
    homePageAreaViewModel.allAreaMapDataStateFlow.map {
        it["3"]
    }.collect {

    }

    adViewModel.homeBannerStateFlow.collect {
        // Each banner emission is handed to initFlow1.
        initFlow1(it)
    }

    adViewModel.redBagImageFlow.collect {
        // Each red bag image emission is handed to initFlow3.
        initFlow3(it)
    }

    initFlow51()
}

package com.torderel.minicashbox

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 初始化数据流
 */
internal suspend fun HomeActivity.initFlow() = coroutineScope {

    // Picks the "3" entry from the area map; the result is not used.
    // Each flow is collected in its own coroutine: a state flow never completes, so one after
    // the other would never reach the later ones.
    launch {
    homePageAreaViewModel.allAreaMapDataStateFlow.map {
        it["3"]
    }.collect {

    }
    }

    launch {
    adViewModel.homeBannerStateFlow.collect {
        // Each banner emission is handed to initFlow1.
        initFlow1(it)
    }
    }

    launch {
    adViewModel.redBagImageFlow.collect {
        // Each red bag image emission is handed to initFlow3.
        initFlow3(it)
    }
    }

    launch { initFlow51() }
}

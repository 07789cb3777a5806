package com.torderel.minicashbox.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal suspend fun HomeFragment.reloadAreaData(it: SmartRefreshLayout) {
    // The area reload is requested before finishRefresh() is called on the layout.
    homePagerAreaViewModel.loadAreaData()
    it.finishRefresh()
}

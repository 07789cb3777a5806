/*
 * Collects homeTabConfigFlow and passes each config to mAppType.initHomeTabConfig.
 */
package com.torderel.minicashbox

/**
 * 初始化tab首页视图
 */
internal suspend fun HomeActivity.initFlow51() {
    homePageAreaViewModel.homeTabConfigFlow.collect {
        mAppType.initHomeTabConfig(it)
    }
}

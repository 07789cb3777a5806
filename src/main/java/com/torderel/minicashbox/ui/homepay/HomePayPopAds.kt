package com.torderel.minicashbox.ui.homepay

private suspend fun HomePayFragment.loadHomePopAds(){
    // Only these two positions are requested, with both extra ad sources turned off.
    advertiseViewModel.loadHomePopAd(
        needPositionsList = listOf("gdt", "lr"),
        needAddOpenAdsTest = false,
        needAddAdsApi = false,
    )
}

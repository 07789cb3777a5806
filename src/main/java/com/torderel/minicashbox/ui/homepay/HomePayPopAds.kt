package com.torderel.minicashbox.ui.homepay

internal suspend fun HomePayFragment.loadHomePopAds(){
    // Only these two SDK flags are looked up, and neither the own nor the SDK ad is held back by
    // its show-time limit.
    advertiseViewModel.loadHomePopAd(
        sdkAdFlag = listOf("gdt", "lr"),
        isCheckSelfAdMore = false,
        isCheckSdkAdMore = false,
    )
}

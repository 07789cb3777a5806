package com.torderel.minicashbox.ui.homepay

import android.view.View

/**
 * 功能：首页进入弹窗广告显示逻辑
 */
private fun HomePayFragment.collectHomePopAd(b: Boolean) {
    //显示hasPopAd入口
    binding?.ivHeadRightIcon2?.visibility = if(b) View.VISIBLE else View.GONE
}

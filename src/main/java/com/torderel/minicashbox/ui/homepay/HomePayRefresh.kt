/*
 * Handles a pull-to-refresh by reloading float window config and area data, re-requesting amounts
 * on the visible pager page, then ending the refresh.
 */
package com.torderel.minicashbox.ui.homepay

import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal suspend fun HomePayFragment.refreshHomePay(refreshLayout: SmartRefreshLayout) {
    customerServiceFloatWindowManager.refreshConfig()

    areaViewModel.loadAreaData()

    // With no binding the amount request is skipped, but the refresh still finishes.
    binding?.let {
        val index = it.homePayInnerInclude.vpPayAmount.currentItem
        (payAmountFragmentList.getOrNull(index) as? HomePayAmountFragment)?.requestAmount()
    }

    refreshLayout.finishRefresh()
}

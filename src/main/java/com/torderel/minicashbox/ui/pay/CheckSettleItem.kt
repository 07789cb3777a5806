package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib.model.SettleItem

/**
 * Every path reports the choice to countlyViewModel exactly once, including the early return.
 */
private suspend fun PayV2Activity.checkSettleItem(
    position: Int,
    it: SettleItem
) {
    val settleItemIsAvailable = payViewModel.checkSettleItemIsAvailable(position)

    if (settleItemIsAvailable) {
        if (!it.desc.isNullOrEmpty()) {
            showSettleItemDescDialog(it.desc)
        }
    } else {
        // For these two error codes only the choice is reported. No not-available dialog is shown,
        // and the swipe button is left as it is.
        if(listOf("box-53706","box-53703").contains(it.errorCode)){
            countlyViewModel.choosePayType(it.type.toString(), settleItemIsAvailable, it.desc)
            return
        }
        showSettleItemNotAvailable(it.desc)
        //不可用不能切换，设置刷卡不可点击
        mPageAdapter?.mFragmentList?.getOrNull(position)?.updateSwipCardBtEnable(false)
    }
    countlyViewModel.choosePayType(it.type.toString(), settleItemIsAvailable, it.desc)
}

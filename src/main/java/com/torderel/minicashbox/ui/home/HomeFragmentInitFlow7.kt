package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.response.area.UpdateInfos

internal suspend fun HomeFragment.onUpdateInfos(it: List<UpdateInfos>) {
    // No action for the emitted value
}

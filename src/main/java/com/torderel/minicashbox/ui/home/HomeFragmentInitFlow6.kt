package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse

internal suspend fun HomeFragment.onAreaConfigUpdateId(response: AreaGetConfigUpdateIdResponse?) {
    // No action for the emitted value
}

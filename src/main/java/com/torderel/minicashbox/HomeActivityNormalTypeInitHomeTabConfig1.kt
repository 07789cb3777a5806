/*
 * Asks messageViewModel whether there are message notifications, then toggles the circle badge on
 * the tab whose functionName is "消息".
 */
package com.torderel.minicashbox

import com.torderel.minicashbox.HomeActivity.NormalType

/**
 * 刷新消息tab的角标显示
 */
internal suspend fun NormalType.initHomeTabConfig() {
    val messageViewModel = activity.messageViewModel
    val requestMessageNotify = messageViewModel.requestMessageNotify()
    activity.tabBindingMap.filter {
        it.value.functionName == "消息"
    }.map {
        // A null reply hides the badge; if no such tab exists, nothing changes.
        it.value
    }.firstOrNull()?.updateCircleBadgeViewVisible(requestMessageNotify == true)
}

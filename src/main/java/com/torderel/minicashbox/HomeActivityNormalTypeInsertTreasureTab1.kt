/*
 * Loads the device id, then passes it twice to FLSManager.launchFLS with the host activity.
 */
package com.torderel.minicashbox

import com.sylavex.cooperativestorelib.main.FLSManager
import com.torderel.minicashbox.HomeActivity.NormalType

/**
 * 获取设备号后启动FLS
 */
internal suspend fun NormalType.insertTreasureTab() {
    // Suspends until the id is loaded, so FLS starts only after it.
    val juBaoYunId = activity.deviceViewModel.loadDeviceId()
    FLSManager.getInstance()
        .launchFLS(activity.activity, juBaoYunId, "", "", "", juBaoYunId, "", "")
}

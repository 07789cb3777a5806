/*
 * Logs load progress at debug level: START logs a start message, and every other state logs an end
 * message.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.viewmodels.PayViewModel

fun logLoadState(state: PayViewModel.LoadState) {
    when (state) {
        PayViewModel.LoadState.START -> {
            Log.debug("开始加载数据...")
        }
        else -> {
            Log.debug("结束加载数据...")
        }
    }
}

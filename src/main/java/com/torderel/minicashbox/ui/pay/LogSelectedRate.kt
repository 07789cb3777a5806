/*
 * Debug-logs the currently selected multi-rate settlement value it receives.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.commonlib.logger.Log

fun logShowSelectedRate(it: Int) {
    Log.debug("当前选择的多费率结算信息 $it")
}

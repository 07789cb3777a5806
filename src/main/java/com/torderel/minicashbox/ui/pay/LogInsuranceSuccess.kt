/*
 * Success callback for the insurance request; it only writes a debug log line.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.commonlib.logger.Log

fun onInsuranceSuccess(it: InsuranceResponse) {
    Log.debug("保费接口请求成功")
}

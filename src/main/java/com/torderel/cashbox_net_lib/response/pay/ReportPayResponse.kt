/*
 * Carries amount totals for today, this month and last month, all as strings.
 */
package com.torderel.cashbox_net_lib.response.pay

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class ReportPayResponse(
        var data: Data?
) : BaseSuccess1Response() {

    /**
     * Equality and hashing defer to BaseSuccess1Response instead of comparing data.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    data class Data(
            var todayAmt: String?,
            var curMonthAmt: String?,
            var preMonthAmt: String?
    )
}

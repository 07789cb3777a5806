/*
 * Builds a PaySettle from the response's settle mode list. Each mode whose type
 * SettleType.parseSettleType recognises is copied into a SettleItem, in the same order;
 * unrecognised types are skipped.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoResponse
import com.torderel.minicashbox.model.PaySettle

internal fun parsePaySettle(responseBody: SettleInfoResponse): PaySettle {
    val items: MutableList<SettleItem> = ArrayList()
    // The !! throws if settleModeList is null, so the response must carry a list.
    for (model in responseBody.settleModeList!!) {
        val type = SettleType.parseSettleType(model.settleType)
        if (type != null) {
            val item = SettleItem()
            item.type = type
            item.settleShowFlag = model.settleShowFlag
            item.desc = model.settleDesc
            // The field names do not match one to one: settleName goes into timeInArrival, and
            // serviceTabName goes into name.
            item.timeInArrival = model.settleName
            item.errorCode = model.errorCode
            item.s0CheckCardUrl = model.s0CheckCardUrl
            item.name = model.serviceTabName
            items.add(item)
        }
    }

    val paySettle = PaySettle()
    paySettle.settleItems = items
    return paySettle
}

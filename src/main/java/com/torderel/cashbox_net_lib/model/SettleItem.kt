package com.torderel.cashbox_net_lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One settlement choice on the pay screens. settleShowFlag "1" is a usable choice, "2" one shown
 * but unusable, "3" one not shown.
 */
@Parcelize
data class SettleItem(
    var type: SettleType? = null,
    var name: String? = null,
    var settleShowFlag: String? = null,
    var desc: String? = null,
    var timeInArrival: String? = null,
    var errorCode: String? = null,
    var s0CheckCardUrl: String? = null,
    var titleType: String? = null,
    var descComplex: String? = null,
    var redirectUrl: String? = null,
    var redirectUrlNew: String? = null
) : Parcelable {
    val isShowFlagAvailable: Boolean
        get() = settleShowFlag == "1"
}

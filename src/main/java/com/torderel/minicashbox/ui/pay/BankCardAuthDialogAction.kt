/*
 * Dialog callback that opens the card check page, then finishes the pay activity.
 */
package com.torderel.minicashbox.ui.pay

import android.app.Dialog

import com.torderel.minicashbox.utils.web.WebUtils

private class BankCardAuthDialogAction(
    private val checkCardUrl: String?,
    private val activity: PayV2Activity
) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        // A null or empty URL leaves the activity open.
        if (!checkCardUrl.isNullOrEmpty()) {
            WebUtils.navigateToH5Page(checkCardUrl, activity)
            activity.finish()
        }
    }
}

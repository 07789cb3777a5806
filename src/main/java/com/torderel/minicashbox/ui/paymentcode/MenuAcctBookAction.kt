/*
 * Menu action that closes the bottom menu dialog and then opens the account book H5 page at a
 * fixed route on the payment-code base URL.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.minicashbox.ui.paymentcode.dialog.ListMenuBottomDialog
import com.torderel.minicashbox.utils.web.WebUtils

private class MenuAcctBookAction(
    private val dialog: ListMenuBottomDialog,
    private val fragment: UnionPayCodeFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val h5BaseUrl = NetworkModule.QR_PAYMENT_CODE_URL
        // This page opens directly, not through a result launcher, so no result comes back to the
        // fragment.
        WebUtils.navigateToH5Page(
            h5BaseUrl + "cashbox-payment-h5/#/acctbook?source=cashbox",
            fragment.requireContext()
        )
    }
}

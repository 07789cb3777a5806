/*
 * Menu action that closes the bottom menu dialog and opens the pay-password H5 page in a web view.
 * It launches through payPasswordLaunch, so the page's result code returns to the fragment.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.minicashbox.ui.paymentcode.dialog.ListMenuBottomDialog
import com.torderel.minicashbox.utils.web.WebUtils

private class MenuPayPasswordAction(
    private val dialog: ListMenuBottomDialog,
    private val fragment: UnionPayCodeFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // requireActivity throws if the fragment is no longer attached when the menu item is
        // tapped.
        val intent = WebUtils.createWebViewParams(
            fragment.requireActivity(),
            NetworkModule.QR_PAYMENT_CODE_URL + "cashbox-payment-h5/#/pwd?source=cashbox"
        )
        fragment.payPasswordLaunch.launch(intent)
    }
}

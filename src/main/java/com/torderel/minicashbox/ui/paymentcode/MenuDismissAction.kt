/*
 * Menu action that only closes the bottom menu dialog and does nothing else.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.minicashbox.ui.paymentcode.dialog.ListMenuBottomDialog

private class MenuDismissAction(private val dialog: ListMenuBottomDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

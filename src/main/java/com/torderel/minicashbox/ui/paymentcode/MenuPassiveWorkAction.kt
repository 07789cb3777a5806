/*
 * Menu action that closes the bottom menu dialog and then calls the fragment's startPassiveWork.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.minicashbox.ui.paymentcode.dialog.ListMenuBottomDialog

private class MenuPassiveWorkAction(
    private val dialog: ListMenuBottomDialog,
    private val fragment: UnionPayCodeFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.startPassiveWork()
    }
}

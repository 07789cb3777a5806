package com.torderel.minicashbox.ui.pay

import android.view.View
import com.torderel.minicashbox.ui.dialog.S0AuthDialog

/**
 * Told which view of an S0AuthDialog was clicked: R.id.btAuthSure for the auth button,
 * R.id.btAuthQuit for the close icon.
 */
interface DialogCallback {
    fun onViewClick(dialog: S0AuthDialog, view: View)
}

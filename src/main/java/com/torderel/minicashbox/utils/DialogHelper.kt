package com.torderel.minicashbox.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

/**
 * Shows and dismisses dialogs only while the activity behind them is alive, so a late callback
 * after the screen is gone does not throw a window-leak or bad-token error.
 */
object DialogHelper {

    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing && isAlive(dialog.context)) {
            dialog.show()
        }
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && isAlive(dialog.context)) {
            dialog.dismiss()
        }
    }

    /** False when the context's activity is finishing or destroyed; true for a non-activity context. */
    private fun isAlive(context: Context?): Boolean {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        return ctx !is Activity || (!ctx.isFinishing && !ctx.isDestroyed)
    }
}

fun Dialog.showIfNotAlive() = DialogHelper.show(this)

fun Dialog.safeShow() = DialogHelper.show(this)

fun Dialog.showWithCheckingContext() = DialogHelper.show(this)

fun Dialog.dismissIfAlive() = DialogHelper.dismiss(this)

fun Dialog.safeDismiss() = DialogHelper.dismiss(this)

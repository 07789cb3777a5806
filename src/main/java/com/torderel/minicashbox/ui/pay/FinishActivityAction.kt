/*
 * No-argument callback that finishes the pay activity when invoked.
 */
package com.torderel.minicashbox.ui.pay

private class FinishActivityAction(
    private val activity: PayV2Activity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/*
 * A no-argument callback that dismisses the held new-merchant dialog through DialogHelper; the
 * reference is nullable.
 */
package com.torderel.minicashbox

import com.torderel.minicashbox.ui.dialog.HomeNewMerchantDialog
import com.torderel.minicashbox.utils.DialogHelper

internal class ShowNewMerchantDialog1(private val dialog1: HomeNewMerchantDialog?) : Function0<Unit> {
    override fun invoke() {
        DialogHelper.dismiss(dialog1)
    }
}

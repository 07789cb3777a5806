/*
 * Implements CheckBoxListener so that a passed check opens PayV2Activity through
 * navigateForNormal, using the host's activity reference.
 */
package com.torderel.minicashbox

import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.ui.pay.PayV2Activity

/**
 * 校验通过后跳转到PayV2Activity
 */
internal class HandleAreaClick(private val activity: HomeActivity) : CheckBoxListener {
    override fun success() {
        // Both success callbacks lead to the same navigation.
        successed()
    }

    override fun faild() {
    }

    override fun successed() {
        PayV2Activity.navigateForNormal(activity.activity)
    }
}

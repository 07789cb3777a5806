package com.torderel.minicashbox.ui.pay

import android.app.Activity
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.utils.web.WebUtils

/**
 * The S0 bank-card check page: the H5 page at s0CheckCardUrl, opened for a result. The caller
 * names the settle-info error codes (S0 by day, by night) that sent the user here; the page is
 * the same for both.
 */
class TestActivity : TorderelWebViewActivity() {
    companion object {
        @JvmStatic
        fun show(activity: Activity, url: String?, requestCode: Int, vararg errorCodes: String) {
            if (url.isNullOrEmpty()) {
                return
            }
            val intent = buildIntent(WebUtils.createWebViewParams(activity, url))
                .setClass(activity, TestActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

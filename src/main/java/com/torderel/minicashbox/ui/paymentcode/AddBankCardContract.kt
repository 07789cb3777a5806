/*
 * Result contract for adding a bank card: it opens the web view screen with the given
 * WebViewConfig and reports back only the raw result code.
 */
package com.torderel.minicashbox.ui.paymentcode

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.torderel.iboxpaywebview.TorderelWebViewActivity

import com.torderel.wallet.kits.webview.WebViewConfig

class AddBankCardContract : ActivityResultContract<WebViewConfig, Int>() {
    override fun createIntent(context: Context, input: WebViewConfig): Intent {
        return TorderelWebViewActivity.buildIntent(input)
    }

    /**
     * Callers compare this against result codes such as RESULT_OK; any data in the returned intent
     * is dropped.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}

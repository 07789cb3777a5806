package com.torderel.wallet.kits.webview

import com.torderel.wallet.kits.core.JsCallback2
import org.json.JSONArray
import org.json.JSONObject

/**
 * The host of a web page (an activity or fragment): bridge handlers reach it through
 * JsRequestBuilder.getEventListener() to open, close and go back in pages and to set the title bar.
 * A host overrides what it supports.
 */
interface WebViewEventListener {

    fun isWebViewCanGoBack(): Boolean

    fun handleWebViewBack() {}

    fun onCloseWebView(data: JSONObject?) {}

    fun onCreateWebView(callback: JsCallback2?, config: WebViewConfig?) {}

    fun onSetTitleBar(callback: JsCallback2?, params: JSONObject?) {}

    fun onSetTitleBar(
        callback: JsCallback2?,
        title: String?,
        backEnable: Boolean,
        backId: Int,
        menu: JSONArray?,
        reset: Boolean,
        hideCloseButton: Boolean
    ) {}
}

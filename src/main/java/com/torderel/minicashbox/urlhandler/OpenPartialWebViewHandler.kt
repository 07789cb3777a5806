/*
 * Handles a JavaScript bridge request by showing a web page in a bottom panel of the calling
 * screen, using the request's url and an optional title. The panel opens only when the source
 * activity implements IShowBottomWebView, and the call is posted to the main thread.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.torderel.commonlib.logger.Log
import com.torderel.iboxpaywebview.IShowBottomWebView
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder

class OpenPartialWebViewHandler(val application: Application) : UriHandler(application) {

    override fun onReceiveUri(uriWrapper: JsRequestBuilder?, callback: JsCallback2?) {

        checkContext(uriWrapper)

        //获取到参数
        val showWebViewUrl = uriWrapper?.getQueryParameter("url")
        // A missing title becomes an empty string so showBottomWebView always gets a non-null
        // title.
        val title = uriWrapper?.getQueryParameter("title") ?: ""

        //判断url是否为空,为空就返回,路由跳转停止
        if (showWebViewUrl == null || showWebViewUrl.isBlank()) {
            return
        }
        Log.debug("onReceiveUri: url=$showWebViewUrl")
        if (uriWrapper?.sourceActivity is IShowBottomWebView) {
            // Posting to the main looper lets the panel open even when the request arrives off the
            // UI thread; no callback is sent on any path.
            Handler(Looper.getMainLooper()).post(
                Runnable { (uriWrapper?.sourceActivity as IShowBottomWebView).showBottomWebView(showWebViewUrl, title) }
            )
        } else {
            Log.error("sendSource is not IShowBottomWebView")
        }


    }

    override fun initModuleName(): String {
        return "openPartialWebView"

    }

    override fun onResponsed() {

    }
}

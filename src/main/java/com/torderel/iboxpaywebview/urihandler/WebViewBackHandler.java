/*
 * Handles WebView.goBack by asking the request's event listener whether the page can go back and,
 * if it can, going back one step. Success is reported whenever a listener exists, even when there
 * was no history to go back to. Without a listener the request fails with code wallet-513.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.webview.WebViewEventListener;

/**
 * WebView回退
 * WebView.goBack
 * <p>
 * [input]:
 * <p>
 * 无
 * <p>
 * [Result]:
 * 无
 */
public class WebViewBackHandler extends UriHandler{
    public WebViewBackHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        WebViewEventListener webView = uri.getEventListener();
        if (webView != null) {
            if(webView.isWebViewCanGoBack()) {
                webView.handleWebViewBack();
            }
            // Success is sent whether or not a back step happened.
            result.onSuccess(new JSONObject());
        } else {
            result.onFailed(new RequestError("wallet-513","current webView could't goBlackeAble"),null,null);
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "WebView.goBack";
    }
}

package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import org.json.JSONObject;

import unnamed.BaseUriHandler;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.RequestError;
import unnamed.SslErrorListener;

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
public class WebViewBackHandler extends BaseUriHandler{
    public WebViewBackHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        SslErrorListener webView = uri.getWebView();
        if (webView != null) {
            // Success is reported even when there is no history to go back to; only a missing
            // webView fails.
            if(webView.isWebViewCanGoBack()) {
                webView.handleWebViewBack();
            }
            result.onSuccess(new JSONObject());
        } else {
            // wallet-513 is the only failure this handler sends.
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

/*
 * Handles "setNavigation" by checking the request context and forwarding the raw params object to
 * the listener's onSetTitleBar, which does all of the parsing. With no listener, nothing happens
 * and the callback is not called.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.webview.WebViewEventListener;
import com.torderel.wallet.kits.core.UriHandler;

/**
 * 设置导航栏
 */
public class NavigationSetHandler extends UriHandler {

    public NavigationSetHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "setNavigation";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        checkContext(uri);
        WebViewEventListener eventListener = uri.getEventListener();
        if (eventListener != null) {
            eventListener.onSetTitleBar(callback, uri.getParams());
        }
    }
}

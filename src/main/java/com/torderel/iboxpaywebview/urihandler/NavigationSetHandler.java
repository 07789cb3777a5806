package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.SslErrorListener;
import unnamed.UriHandler;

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
        SslErrorListener eventListener = uri.getEventListener();
        if (eventListener != null) {
            eventListener.onSetTitleBar(callback, uri.getParams());
        }
    }
}

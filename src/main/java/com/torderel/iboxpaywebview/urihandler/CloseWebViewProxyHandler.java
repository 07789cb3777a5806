/*
 * Gives the close-page behaviour inherited from CloseWebViewHandler the module name closeWebView,
 * so requests with that name reach it.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 关闭页面: closeWebView?data={..}，data 交给打开本页的请求。
 */
public class CloseWebViewProxyHandler extends CloseWebViewHandler {

    /**
     * The name this handler is registered and matched under; initModuleName returns it unchanged.
     */
    public static final String MODULE_NAME = "closeWebView";

    public CloseWebViewProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}

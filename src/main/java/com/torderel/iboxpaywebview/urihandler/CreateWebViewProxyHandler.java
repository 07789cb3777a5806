/*
 * Handles createWebView requests with the logic inherited from CreateWebViewHandler, adding a
 * fallback for requests that arrive without an event listener. Such a request gets an Opener,
 * which ignores the page events that need a page on screen. For the create event it stores the
 * callback statically and launches TorderelWebViewActivity with the config.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.webview.WebViewConfig;
import com.torderel.wallet.kits.webview.WebViewEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打开页面: createWebView?url=..&title=..。请求不是来自页面宿主时（如普通界面的 wallet://createWebView），
 * 页面在 TorderelWebViewActivity 中打开。
 */
public class CreateWebViewProxyHandler extends CreateWebViewHandler {

    public static final String MODULE_NAME = "createWebView";

    public CreateWebViewProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder request, JsCallback2 callback) {
        // A listener already on the request, such as a page host's own, is kept. The Opener is set
        // only when there is none.
        if (request.getEventListener() == null) {
            request.setEventListener(new Opener());
        }
        // The parent handles the request with whichever listener is now set.
        super.onReceiveUri(request, callback);
    }

    /** Opens the page in TorderelWebViewActivity; has no page of its own. */
    static final class Opener implements WebViewEventListener {
        @Override
        public boolean isWebViewCanGoBack() {
            // There is no page to go back in, so back presses are never taken here.
            return false;
        }

        @Override
        public void handleWebViewBack() {
        }

        @Override
        public void onCloseWebView(JSONObject data) {
        }

        @Override
        public void onCreateWebView(JsCallback2 callback, WebViewConfig config) {
            // The callback is stored statically before the launch because startWebViewActivity
            // receives only the config.
            TorderelWebViewActivity.setPendingCallback(callback);
            TorderelWebViewActivity.startWebViewActivity(config);
        }

        @Override
        public void onSetTitleBar(JsCallback2 callback, JSONObject params) {
        }

        /**
         * Title bar, back and close events have no page to act on, so these overloads and the ones
         * above do nothing.
         */
        @Override
        public void onSetTitleBar(JsCallback2 callback, String title, boolean backEnable, int backId, JSONArray menu,
                                  boolean reset, boolean hideCloseButton) {
        }
    }
}

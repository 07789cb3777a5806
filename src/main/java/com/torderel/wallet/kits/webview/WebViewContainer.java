package com.torderel.wallet.kits.webview;

import com.torderel.wallet.kits.core.JsCallback2;

import org.json.JSONArray;
import org.json.JSONObject;

/** The screen around a page fragment: it shows the title bar and opens and closes pages. */
public interface WebViewContainer {

    void createWebView(JsCallback2 callback, WebViewConfig config);

    void onCloseWebView();

    /** The page closed itself with data for the one that opened it. */
    default void onCloseWebView(JSONObject data) {
        onCloseWebView();
    }

    void handleWebViewBack();

    boolean isWebViewCanGoBack();

    void updateTitle(String title);

    void setTitleBar(JsCallback2 menuCallback, JSONObject data);

    void setTitleBar(JsCallback2 menuCallback, String title, Boolean backEnable, int backID, JSONArray menu,
                     Boolean customTitle);
}

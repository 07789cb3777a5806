/*
 * Handles "_closeWebView" by passing an optional JSON data payload to the page's
 * WebViewEventListener and then reporting success with an empty object. Without a listener, the
 * request fails through the callback with wallet-512.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;

public class CloseWebViewHandler extends UriHandler {


    public CloseWebViewHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "_closeWebView";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        if (uri.getEventListener() != null) {
            JSONObject param = uri.getParams();
            JSONObject data;
            try {
                // data arrives as a JSON string. If it is absent, it becomes {}, so the listener
                // always gets an object. A non-JSON string throws wallet-511 before the listener
                // is called.
                data = new JSONObject(param.optString("data", "{}"));
            } catch (JSONException e) {
                throw new RequestError("wallet-511", "data must be a json format");
            }
            uri.getEventListener().onCloseWebView(data);
            // Success is reported only after onCloseWebView returns.
            callback.onSuccess(new JSONObject());
        } else {
            callback.onFailed(new RequestError("wallet-512", "current webView could't closeable"), null, null);
        }
    }


}

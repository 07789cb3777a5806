/*
 * Serves the "loading" module by re-issuing the request under the "UI.loading" name through
 * JsBridge.execute and relaying the outcome. Callers of "loading" therefore receive whatever
 * result "UI.loading" produces.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;

public class ProgressDialogProxyHandler extends UriHandler {

    public ProgressDialogProxyHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {

        // The new request is built from the new module name together with the original request.
        JsRequestBuilder newRequest = JsRequestBuilder.build("UI.loading", uri);
        // The wrapper passes the success data unchanged, and a failure's error, data and extra
        // unchanged, to the original callback.
        JsBridge.execute(newRequest, new JsCallback2() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(@Nullable RequestError error, @Nullable JsonObject data, @Nullable JsonObject extra) {
                callback.onFailed(error, data, extra);
            }
        });
    }

    @Override
    public String initModuleName() {
        return "loading";
    }
}

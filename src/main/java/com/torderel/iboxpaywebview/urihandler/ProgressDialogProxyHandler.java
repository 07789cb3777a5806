package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import unnamed.JsBridge;
import unnamed.JsCallback;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.RequestError;
import unnamed.UriHandler;

public class ProgressDialogProxyHandler extends UriHandler {

    public ProgressDialogProxyHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {

        JsRequestBuilder newRequest = JsRequestBuilder.build("UI.loading", uri);
        JsBridge.call(newRequest, new JsCallback() {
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

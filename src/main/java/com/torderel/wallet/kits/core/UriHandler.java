package com.torderel.wallet.kits.core;

import android.app.Application;

/**
 * A bridge handler: answers the requests whose module name equals {@link #initModuleName()}.
 * Handlers are listed by a {@link UriHandlerRegistry} and made with their (Application) constructor.
 */
public abstract class UriHandler {

    protected Application mApplication;

    public UriHandler(Application application) {
        mApplication = application;
    }

    public abstract String initModuleName();

    public abstract void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback);

    /** Called by the bridge once the handler has answered the request. */
    public void onResponsed() {
    }

    /** Called by the bridge before onReceiveUri; a RequestError thrown here is the answer. */
    public void preReceiveUri(JsRequestBuilder uri) {
    }

    /** Throws the bridge's error when the request has no activity to work in. */
    protected void checkContext(JsRequestBuilder uri) {
        if (uri == null || uri.getSourceActivity() == null) {
            throw new RequestError("wallet-01", "call source is null");
        }
    }

    protected String getNotNullParameter(JsRequestBuilder uri, String key) {
        String value = uri.getQueryParameter(key);
        if (value == null) {
            throw new RequestError("wallet-00", key + " is null");
        }
        return value;
    }
}

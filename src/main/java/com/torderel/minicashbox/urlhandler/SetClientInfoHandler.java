package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import org.json.JSONObject;

import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.SslErrorListener;
import unnamed.UriHandler;

/**
 * Handles "setClientInfo". It forwards the title and the back-button setting to the request's
 * SslErrorListener.
 */
public final class SetClientInfoHandler extends UriHandler {
    public static final String MODULE_NAME = "setClientInfo";
    public static final String TITLE = "title";
    public static final String BACK_ENABLE = "backEnable";
    public static final Companion Companion = new Companion(null);

    public SetClientInfoHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder request, JsCallback2 callback) {
        SslErrorListener listener;
        // Without a request or a listener the title bar is left alone, but the callback still
        // succeeds.
        if (null != request && (listener = request.getSslErrorListener()) != null ) {
            // When absent, the back button defaults to enabled and the title to empty.
            final Boolean backEnable = (Boolean) request.getOptional("backEnable", true);
            String title = (String) request.getOptional("title", "");
            Intrinsics.checkNotNullExpressionValue(backEnable, "backEnable");
            // The remaining arguments are always -1, null, false and false.
            listener.onSetTitleBar(callback, title, backEnable, -1, null, false, false);
        }

        // Succeeds with an empty JSON object whenever a callback is given.
        if (null != callback) {
            callback.onSuccess(new JSONObject());
        }
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}

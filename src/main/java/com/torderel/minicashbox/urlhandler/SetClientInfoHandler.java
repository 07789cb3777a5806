/*
 * Applies a page's title-bar settings. When both the request and its event listener exist, the
 * title and back-button flag are passed to onSetTitleBar. After that, any non-null callback
 * receives an empty JSON success, whether or not a listener was found.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.webview.WebViewEventListener;
import com.torderel.wallet.kits.core.UriHandler;

/**
 * Handles "setClientInfo". It forwards the title and the back-button setting to the request's
 * WebViewEventListener.
 */
public final class SetClientInfoHandler extends UriHandler {
    public static final String MODULE_NAME = "setClientInfo";
    public static final String TITLE = "title";
    public static final String BACK_ENABLE = "backEnable";
    public static final Companion Companion = new Companion(null);

    public SetClientInfoHandler(Application application) {
        super(application);
        // Runs after super(), so a null application reaches the superclass constructor before this
        // check throws.
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder request, JsCallback2 callback) {
        WebViewEventListener listener;
        if (null != request && (listener = request.getEventListener()) != null ) {
            // backEnable defaults to true and title to "" when the page omits them; the literal
            // keys match the BACK_ENABLE and TITLE constants.
            final Boolean backEnable = (Boolean) request.getParamOrDefault("backEnable", true);
            String title = (String) request.getParamOrDefault("title", "");
            Intrinsics.checkNotNullExpressionValue(backEnable, "backEnable");
            // The callback is also handed to the listener, and the remaining arguments are fixed
            // at -1, null, false and false.
            listener.onSetTitleBar(callback, title, backEnable, -1, null, false, false);
        }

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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

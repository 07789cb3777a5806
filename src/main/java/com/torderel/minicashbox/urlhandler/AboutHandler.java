/*
 * Opens the about screen when the web page calls the about module. The handler takes the activity
 * that issued the request and starts AboutActivity from it. If there is no request or no source
 * activity, nothing happens and the callback is not used.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.AboutActivity;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboutHandler extends UriHandler {
    public static final String MODULE_NAME = "about";
    public static final Companion Companion = new Companion(null);

    public AboutHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Context context = uri != null ? uri.getSourceActivity() : null;
        if (context != null) {
            Intent intent = new Intent(context, AboutActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public String initModuleName() {
        return "about";
    }

    @Override
    public void onResponsed() {
    }

    /**
     * Holds no members. The marker constructor only forwards to the private one, and the one
     * instance lives in the static Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

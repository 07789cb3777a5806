/*
 * Returns the user to HomeActivity, started from the requesting activity with a fixed intent flag
 * value; the JS callback is never invoked.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Intent;

import com.torderel.minicashbox.HomeActivity;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public final class ToHomeHandler extends UriHandler {
    public static final String MODULE_NAME = "toHome";
    public static final Companion Companion = new Companion();
    private final Application application;

    public final Application getApplication() {
        return this.application;
    }

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onResponsed() {}

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // setFlags replaces any flags already on the intent with this single value instead of
        // adding to them.
        Intent intent = new Intent(uri.getSourceActivity(), HomeActivity.class)
                .setFlags(67108864);
        uri.getSourceActivity().startActivity(intent);
    }

    public ToHomeHandler(Application application) {
        super(application);
        // Kept in its own field so getApplication can return it.
        this.application = application;
    }

    /**
     * Empty holder with a private constructor; it declares no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

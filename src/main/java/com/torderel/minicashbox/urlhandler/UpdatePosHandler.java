/*
 * Opens BoxUpdateScanActivity from the requesting activity for the upgradeMPOS request. A null
 * request or source activity is ignored, and the callback is never invoked in any case.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.BoxUpdateScanActivity;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public final class UpdatePosHandler extends UriHandler {

    public static final String MODULE_NAME = "upgradeMPOS";

    public static final Companion Companion = new Companion();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        if (uri != null) {
            // The source activity serves as the Context, so the new screen starts in the caller's
            // task without a new-task flag.
            Context context = uri.getSourceActivity();
            if (context != null) {
                Intent intent = new Intent(context, BoxUpdateScanActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public void onResponsed() {}

    public UpdatePosHandler(Application application) {
        super(application);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

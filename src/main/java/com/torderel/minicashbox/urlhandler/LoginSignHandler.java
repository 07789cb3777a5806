/*
 * Answers a "LoginSign" request by closing the page that sent it. The source activity gets
 * RESULT_OK with an empty Intent and then finishes, so whatever started it for a result sees
 * success. A null request, or a request with no source activity, is ignored. The JS callback is
 * never called on any path.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;

/**
 * 签到模块
 */
public final class LoginSignHandler extends UriHandler {

    public static final String MODULE_NAME = "LoginSign";

    public LoginSignHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        if(uri == null) {
            return ;
        }

        Activity currentActivity = uri.getSourceActivity();
        if(currentActivity == null) {
            return ;
        }

        Intent intentData = new Intent();
        // The result has to be set before finish() for the launching activity to receive it.
        currentActivity.setResult(Activity.RESULT_OK, intentData);
        currentActivity.finish();
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {

    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

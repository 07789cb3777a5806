package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.BoxUpdateScanActivity;

import unnamed.BaseHandler;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;

public final class UpdatePosHandler extends BaseHandler {

    public static final String MODULE_NAME = "upgradeMPOS";

    public static final Companion Companion = new Companion();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        if (uri != null) {
            Context context = uri.getActivity();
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

package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.AboutActivity;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.UriHandler;
import unnamed.lr;
import unnamed.qc0;

public final class AboutHandler extends UriHandler {
    public static final String MODULE_NAME = "about";
    public static final Companion Companion = new Companion(null);

    public AboutHandler(Application application) {
        super(application);
        qc0.e(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Context context = uri != null ? uri.getActivity() : null;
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(lr marker) {
            this();
        }
    }
}

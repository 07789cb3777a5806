package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.tts.BigTtsHandler;

import org.json.JSONObject;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.UriHandler;
import unnamed.e20;
import unnamed.gw1;
import unnamed.lr;
import unnamed.qc0;

public final class AiTtsPauseHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "AiTtsBridge";
    private final Application application;

    public AiTtsPauseHandler(Application application) {
        super(application);
        qc0.e(application, "application");
        this.application = application;
    }

    public final Application getApplication() {
        return this.application;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Log.INSTANCE.debug(TAG + " tts.pause received", new Object[0]);

        BigTtsHandler.Companion companion = BigTtsHandler.Companion;
        Application mApplication = this.mApplication;
        qc0.d(mApplication, "mApplication");
        BigTtsHandler handler = companion.with(mApplication);
        boolean ret = handler.pause();
        Log.INSTANCE.debug(TAG + " tts.pause native ret=" + ret, new Object[0]);

        handler.stopEngine(new e20() {
            @Override
            public Object invoke() {
                if (result != null) {
                    result.onSuccess(new JSONObject());
                }
                Log.INSTANCE.debug(TAG + " tts.pause callback success requested", new Object[0]);
                return gw1.a;
            }
        });
    }

    @Override
    public String initModuleName() {
        return "tts.pause";
    }

    @Override
    public void onResponsed() {
        // No cleanup needed
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(lr marker) {
            this();
        }
    }
}

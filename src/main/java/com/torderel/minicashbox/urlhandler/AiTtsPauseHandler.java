/*
 * Handles the tts.pause call from the web page by pausing the speech engine and then stopping it.
 * The pause return value is only logged. The page hears back through the function given to
 * stopEngine, so the reply comes when that function runs, not when this method returns.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.tts.BigTtsHandler;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AiTtsPauseHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "AiTtsBridge";
    private final Application application;

    public AiTtsPauseHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    public final Application getApplication() {
        return this.application;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Log.INSTANCE.debug(TAG + " tts.pause received", new Object[0]);

        // Uses the base class's application field, checked non-null, to get the speech handler.
        Application mApplication = this.mApplication;
        Intrinsics.checkNotNullExpressionValue(mApplication, "mApplication");
        BigTtsHandler handler = BigTtsHandler.Companion.with(mApplication);
        Integer ret = handler.pause();
        Log.INSTANCE.debug(TAG + " tts.pause native ret=" + ret, new Object[0]);

        // The reply is an empty JSON object. A null callback is skipped, but the success line is
        // still logged.
        handler.stopEngine(new Function0() {
            @Override
            public Object invoke() {
                if (result != null) {
                    result.onSuccess(new JSONObject());
                }
                Log.INSTANCE.debug(TAG + " tts.pause callback success requested", new Object[0]);
                return Unit.INSTANCE;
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

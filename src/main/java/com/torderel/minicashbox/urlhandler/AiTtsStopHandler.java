/*
 * Stops the current speech for the tts.stopSession call and answers the page with an empty success
 * object, even when stopping throws an exception.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.tts.BigTtsHandler;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;

public class AiTtsStopHandler extends UriHandler {
    private static final String TAG = "AiTtsBridge";

    public AiTtsStopHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return "tts.stopSession";
    }

    public boolean isRemoveMode() {
        return false;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Log.INSTANCE.debug(TAG + " tts.stopSession received");

        // Any exception from stopping is logged and swallowed, so the success reply below still
        // goes out when the engine failed to stop.
        try {
            BigTtsHandler.with(mApplication).stopSpeech();
        } catch (Exception e) {
            Log.INSTANCE.error(e, TAG + " tts.stopSession native stopSpeech error");
        }

        result.onSuccess(new JSONObject());
    }

    @Override
    public void onResponsed() {
    }
}

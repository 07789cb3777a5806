/*
 * Speaks text that the web page sends in the content parameter. The speech handler cleans the text
 * first, and an empty result is answered with success without starting speech. Otherwise the
 * merged-text speak call is made and success is sent once that call returns.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.tts.BigTtsHandler;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.utils.StringUtils2;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * JS Bridge: tts.speak
 */
public final class AiTtsSpeakHandler extends UriHandler {
    private final Application application;

    public AiTtsSpeakHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    public final Application getApplication() {
        return this.application;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // A missing parameter is treated as empty text, which ends in the skip branch below.
        String content = uri != null ? uri.getQueryParameter("content") : null;
        if (content == null) {
            content = "";
        }

        Application mApplication = this.mApplication;
        Intrinsics.checkNotNullExpressionValue(mApplication, "mApplication");
        BigTtsHandler handler = BigTtsHandler.Companion.with(mApplication);

        // Cleaning can shrink the text, so the emptiness check runs on the cleaned value. A null
        // result is also taken as empty.
        String validContent = handler.deleteInvalidChar(content);
        if (validContent == null) {
            validContent = "";
        }

        Log.INSTANCE.debug(
                "朗读长度 : "
                        + validContent.length()
                        + ", 内容 : "
                        + validContent, new Object[0]);

        // Empty input still gets a success reply, so the page is not left waiting.
        if (StringUtils2.isEmpty(validContent)) {
            Log.INSTANCE.warn("AiTtsSpeakHandler Content is empty, skipping TTS");
            if (result != null) {
                result.onSuccess(new JSONObject());
            }
            return;
        }

        handler.startSpeakingByMergeText(validContent);
        Log.INSTANCE.info("AiTtsSpeakHandler TTS speak command sent successfully");

        if (result != null) {
            result.onSuccess(new JSONObject());
        }
    }

    @Override
    public String initModuleName() {
        return "tts.speak";
    }

    @Override
    public void onResponsed() {
    }
}

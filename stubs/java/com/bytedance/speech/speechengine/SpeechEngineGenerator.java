// Stand-in for the Volcengine speech SDK: hands out a new SpeechEngine replacement per caller.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public final class SpeechEngineGenerator {
    private SpeechEngineGenerator() {
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }

    /** The replacement needs no native environment; always ready. */
    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }
}

// Stand-in for the GeTui push SDK: no push channel is opened; feedback is only logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d("PushManager", "GeTui stand-in, feedback not sent: " + taskId + "/" + messageId + "/" + actionId);
        return false;
    }

    /** The stand-in opens no channel, so no client id ever reaches the intent service. */
    public void initialize(Context context) {
        Log.d("PushManager", "GeTui stand-in: push channel not opened");
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Log.d("PushManager", "GeTui stand-in: " + service.getName() + " will not be called");
    }
}

/*
 * Shows a plain-text push as a notification titled with the app name. Tapping it opens
 * PushMsgDialogActivity, carrying the title, text, task id and message id. handleMessageData runs
 * the base handling, then builds the PendingIntent and passes it to startNotify.
 */
package com.torderel.minicashbox.service.push;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderel.minicashbox.PushMsgDialogActivity;
import com.torderel.minicashbox.R;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

public final class StringPushMessage extends BasePushMessage {

    private PendingIntent createDialogPendingIntent(String title, String description, GTTransmitMessage msg) {
        // Returning null here makes showDialogNotification skip the notification entirely.
        if (getApplication() == null) {
            return null;
        }

        Intent intent = PushMsgDialogActivity.Companion
                .newIntent(getApplication(), title, description, msg.getTaskId(), msg.getMessageId());
        // The request code is derived from the message id so that each string push keeps its own
        // PendingIntent and an older notification still on screen opens with its own content.
        int requestCode = String.valueOf(msg.getMessageId()).hashCode();
        // FLAG_UPDATE_CURRENT only matters when two pushes produce the same request code; in that
        // case the later extras replace the earlier ones.
        return PendingIntent.getActivity(getApplication(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showDialogNotification(String title, String description, GTTransmitMessage msg, int hasShown) {
        PendingIntent pendingIntent = createDialogPendingIntent(title, description, msg);
        if (pendingIntent != null) {
            startNotify(title, description, pendingIntent, msg, hasShown);
        }
    }

    @Override
    public void handleMessageData(@NonNull Application application, @Nullable String messageStr,
                                  @Nullable JSONObject data, @NonNull GTTransmitMessage msg,
                                  int hasShown) {
        super.handleMessageData(application, messageStr, data, msg, hasShown);
        // The title is always the app name and the body is the raw messageStr, which may be null.
        // The JSON data argument is only passed on to the base handling.
        String notificationTitle = application.getResources().getString(R.string.app_name);
        String notificationMsg = messageStr;

        showDialogNotification(notificationTitle, notificationMsg, msg, hasShown);
    }
}

/*
 * Turns a JSON push payload into a system notification whose tap target depends on the payload's
 * customMessageType. handleMessageData first runs the base handling. handleMessageByJsonData then
 * reads the title and description, picks a service intent by type, wraps it in a PendingIntent
 * with a fixed request code and calls startNotify. Type "2" also posts the current time to the
 * application's message-center LiveData, so observers refresh even when no notification follows.
 * Any other type value produces nothing beyond the base handling.
 */
package com.torderel.minicashbox.service.push;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.service.AdvertisePushService;
import com.torderel.minicashbox.service.MessageCenterHomePushService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JsonPushMessage extends BasePushMessage {

    private static final String CUSTOM_MESSAGE_TYPE = "customMessageType";
    private static final String CUSTOM_MESSAGE_TYPE_ADVERTISE_URL_PUSH = "1";
    private static final String CUSTOM_MESSAGE_TYPE_MESSAGE_CENTER = "2";

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_MESSAGE_CONTENT = "messageContent";
    private static final String KEY_URL = "url";

    /**
     * The request codes are fixed. Every web-page notification shares 101 and every
     * message-center-home notification shares 102. With FLAG_UPDATE_CURRENT, a newer push
     * therefore updates the extras of a matching earlier PendingIntent instead of creating a
     * separate one.
     */
    public static final int REQUEST_CODE_WEB_VIEW = 101;
    public static final int REQUEST_CODE_HOME = 102;

    public static final class Companion {
        private Companion() {}
    }

    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    /**
     * Uses the payload title when it is present and non-empty, otherwise the app_name string. It
     * returns "" only when there is also no application, so callers never receive null.
     */
    private String extractTitle(JSONObject data) {
        String title = data.optString(KEY_TITLE);
        if (title == null || title.isEmpty()) {
            title = getApplication() != null ? getApplication().getString(R.string.app_name) : null;
        }
        return title != null ? title : "";
    }

    private String extractDescription(JSONObject data) {
        return data.optString(KEY_DESCRIPTION, "");
    }

    private void handleMessageByJsonData(JSONObject jsonObject, GTTransmitMessage transmitMessage, int hasShown) {
        Intent intent;
        PendingIntent pendingIntent;

        // Without an application no intent can be built, so the whole message is dropped,
        // including the LiveData update for type "2".
        CashBoxApplication currentApp = getApplication();
        if (currentApp == null) {
            return;
        }

        String title = extractTitle(jsonObject);
        String description = extractDescription(jsonObject);

        // A missing key yields "", which matches neither type, so the method ends without
        // notifying.
        String customMessageType = jsonObject.optString(CUSTOM_MESSAGE_TYPE, "");
        String url;
        // Type "1" notifies only when messageContent.url is non-empty after StringsKt.trim. A missing
        // messageContent or url means no notification.
        if (Intrinsics.areEqual(customMessageType, CUSTOM_MESSAGE_TYPE_ADVERTISE_URL_PUSH)) {
            // 广告
            JSONObject messageContent = jsonObject.optJSONObject(KEY_MESSAGE_CONTENT);
            if (messageContent != null) {
                String unTrimUrl = messageContent.optString(KEY_URL, "");
                url = StringsKt.trim(unTrimUrl).toString();
            } else {
                url = "";
            }
            if (url.length() > 0) {
                intent = AdvertisePushService.newPushIntent(getApplication(), url);
                pendingIntent = PendingIntent.getService(getApplication(), REQUEST_CODE_WEB_VIEW, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                startNotify(title, description, pendingIntent, transmitMessage, hasShown);
            }
        } else if (Intrinsics.areEqual(customMessageType, CUSTOM_MESSAGE_TYPE_MESSAGE_CENTER)) {
            // 消息中心
            MutableLiveData<Long> messageCenterUpdateLiveData = currentApp.getMessageCenterUpdateLiveData();
            // postValue lets the timestamp reach observers even if the push is handled off the
            // main thread. It is posted before the URL is examined, so it happens whatever the URL
            // turns out to be.
            if (messageCenterUpdateLiveData != null) {
                messageCenterUpdateLiveData.postValue(System.currentTimeMillis());
            }
            JSONObject messageContent = jsonObject.optJSONObject(KEY_MESSAGE_CONTENT);
            if (messageContent != null) {
                String unTrimUrl = messageContent.optString(KEY_URL, "");
                url = unTrimUrl != null ? StringsKt.trim(unTrimUrl).toString() : "";
            } else {
                url = "";
            }

            // An empty URL goes to the message-center home. A URL matched by StringsKt.startsWith with "http"
            // opens the web page. Any other value gives no notification, though the LiveData
            // update has already been posted.
            if (url.length() == 0) {
                // 没有url 到消息中心入口
                intent = new Intent(getApplication(), MessageCenterHomePushService.class);
                pendingIntent = PendingIntent.getService(getApplication(), REQUEST_CODE_HOME, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (StringsKt.startsWith(url, "http", false)) {
                // http开头 到url web页面
                intent = AdvertisePushService.newPushIntent(getApplication(), url);
                pendingIntent = PendingIntent.getService(getApplication(), REQUEST_CODE_WEB_VIEW, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // other url
                return;
            }
            startNotify(title, description, pendingIntent, transmitMessage, hasShown);
        }
    }

    @Override
    public void handleMessageData(@NonNull Application application, @Nullable String messageStr,
                                  @Nullable JSONObject data, @NonNull GTTransmitMessage msg,
                                  int hasShown) {
        // The base handling always runs first. The JSON-driven notification follows only when a
        // parsed object was supplied.
        super.handleMessageData(application, messageStr, data, msg, hasShown);
        if (data != null) {
            handleMessageByJsonData(data, msg, hasShown);
        }
    }
}

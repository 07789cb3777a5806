/*
 * Receives messages from the Getui push service and turns transparent payload messages into
 * notifications. For each payload it reports arrival back to Getui and decodes the bytes as UTF-8.
 * A JSON object whose messageType is 1 goes to JsonPushMessage; all other text goes to
 * StringPushMessage. Each message gets a fresh notification id. The id counter lives in ACache so
 * it persists between messages, and a class-level lock stops concurrent loads from handing out the
 * same id. A received client id is posted to the application's LiveData; the other callbacks only
 * log or do nothing.
 */
package com.torderel.minicashbox.service;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.service.push.JsonPushMessage;
import com.torderel.minicashbox.service.push.StringPushMessage;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public final class GetuiIntentService extends GTIntentService {
    /**
     * The counter wraps back to this value after it reaches Integer.MAX_VALUE.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 1;
    /**
     * ACache key holding the last notification id handed out, stored as a decimal string.
     */
    private static final String CACHE_KEY_PUSH_NOTIFICATION_ID = "push_notification_id";

    /**
     * Action ids sent through sendFeedbackMessage to report message events to Getui.
     */
    public static final int ACTION_ID_MESSAGE_ARRIVE = 90001;//消息到达
    public static final int ACTION_ID_MESSAGE_CLICK = 90003;//消息点击

    /**
     * Companion holder with no members; its private constructor keeps this the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }
    }

    public GetuiIntentService() {

    }

    /**
     * Text that fails to parse as JSON, or parses without messageType 1, is treated as plain text.
     * For example, {"messageType":2} and hello both go to StringPushMessage.
     */
    private void handleMessage(Context context, String data, GTTransmitMessage gtTransmitMessage) {
        Log.INSTANCE.info("接收到个推传递给客户端的数据 : " + data);
        JSONObject jsonObject = null;
        try {
            JSONObject parsed = new JSONObject(data);
            if (parsed.optInt("messageType", 0) == 1) {
                jsonObject = parsed;
            }
        } catch (Exception e) {

        }
        // An id is drawn for every message, text or JSON, before dispatch.
        int notificationId = loadNotificationId(context);
        if (jsonObject == null) {
            // 文本通知
            new StringPushMessage().handleMessageData(getApplication(), data, null, gtTransmitMessage, notificationId);
        } else {
            // JSON
            new JsonPushMessage().handleMessageData(getApplication(), data, jsonObject, gtTransmitMessage, notificationId);
        }
    }


    private int loadNotificationId(Context context) {
        // The lock is on the class object, so it covers all instances, and two concurrent loads
        // cannot return the same id.
        synchronized (GetuiIntentService.class) {
            ACache cache = ACache.Companion.get(context);
            int notificationId = 0;
            String notificationIdString = cache.getAsString(CACHE_KEY_PUSH_NOTIFICATION_ID);
            // With no stored value the counter starts at 1, so the first id returned is 2. A
            // stored "5" gives 6.
            if (notificationIdString != null) {
                notificationId = Integer.parseInt(StringsKt.trim(notificationIdString).toString());
            } else {
                notificationId = 1;
            }
            // The increment is guarded so the int does not overflow: a stored 2147483647 becomes 1
            // instead of turning negative.
            if (notificationId < Integer.MAX_VALUE) {
                notificationId++;
            } else {
                notificationId = DEFAULT_NOTIFICATION_ID;
            }
            // The id is saved before returning, so the next call continues from it.
            cache.putString(CACHE_KEY_PUSH_NOTIFICATION_ID, String.valueOf(notificationId));
            return notificationId;
        }
    }

    @Override
    public void onNotificationMessageArrived(@NotNull Context context, @NotNull GTNotificationMessage gtNotificationMessage) {
        Log.INSTANCE.info("个推 onNotificationMessageArrived :" + GsonUtils.Companion.toJson(gtNotificationMessage));
    }

    @Override
    public void onNotificationMessageClicked(@NotNull Context context, @NotNull GTNotificationMessage gtNotificationMessage) {
        Log.INSTANCE.info("个推 onNotificationMessageClicked :" + GsonUtils.Companion.toJson(gtNotificationMessage));
    }

    @Override
    public void onReceiveClientId(@NotNull Context context, String clientId) {
        Log.INSTANCE.info("个推 当前cid : " + clientId);
        // The LiveData is updated only when the application is a CashBoxApplication; otherwise the
        // client id is only logged.
        Application application = getApplication();
        CashBoxApplication cashBoxApplication = null;
        if (application instanceof CashBoxApplication) {
            cashBoxApplication = (CashBoxApplication) application;
        }
        if (cashBoxApplication != null) {
            MutableLiveData<GeTuiData> cidGeTuiLiveData = cashBoxApplication.getCidGeTuiLiveData();
            if (cidGeTuiLiveData != null) {
                // postValue can be called from any thread. A null clientId is sent as an empty
                // string.
                cidGeTuiLiveData.postValue(new GeTuiData(clientId == null ? "" : clientId));
            }
        }
    }

    @Override
    public void onReceiveMessageData(@NotNull Context context, @NotNull GTTransmitMessage msg) {
        // Arrival is reported before the payload is checked, so messages without a payload are
        // still acknowledged.
        PushManager.getInstance().sendFeedbackMessage(context, msg.getTaskId(), msg.getMessageId(), ACTION_ID_MESSAGE_ARRIVE);

        if (msg.getPayload() != null) {
            // Decoded with Charsets.UTF_8; the sender has to encode with the
            // same charset.
            String strMsg = new String(msg.getPayload(), Charsets.UTF_8);
            handleMessage(context, strMsg, msg);
        }
    }

    @Override
    public void onReceiveOnlineState(@NotNull Context context, boolean online) {
        Log.INSTANCE.info("离线上线通知 push online state Changed, state:" + online);
    }

    /**
     * Command results and the service pid are ignored.
     */
    @Override
    public void onReceiveCommandResult(@NotNull Context context, @NotNull GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(@NotNull Context context, int pid) {

    }
}

/*
 * Base for handlers of transparent push messages. A subclass override of handleMessageData calls
 * this one to keep the application, then builds a PendingIntent and calls startNotify. startNotify
 * posts a high-priority notification through NotificationManager and then reports the display back
 * to the push SDK. The stored application is the state the two calls share, so startNotify does
 * nothing unless handleMessageData has already run with a CashBoxApplication.
 */
package com.torderel.minicashbox.service.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.R
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import org.json.JSONObject

/**
 * @des 个推透传消息的基类，负责展示通知
 */

abstract class BasePushMessage {
    /**
     * Set only by handleMessageData; while it is null, startNotify posts nothing.
     */
    var application: CashBoxApplication? = null

    open fun handleMessageData(
        application: Application,
        content: String?,
        json: JSONObject?,
        msg: GTTransmitMessage,
        notifyId: Int
    ) {
        // A plain Application that is not a CashBoxApplication leaves this null, which silences
        // every later notification.
        this.application = application as? CashBoxApplication
    }

    fun startNotify(
        title: String?,
        description: String?,
        intent: PendingIntent?,
        msg: GTTransmitMessage,
        notifyId: Int
    ) {
        // Without a click intent, no notification is shown and no display feedback is sent.
        if (intent != null) {
            //通知渠道 ID
            val channelId = application?.resources?.getString(R.string.ge_tui_channel_id) ?: ""
            val context = application
            context?.let {
                val color = ContextCompat.getColor(it, R.color.orange)
                val bigTextStyle =
                    NotificationCompat.BigTextStyle().bigText(description ?: "")
                val builder = NotificationCompat.Builder(it, channelId)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title ?: "")
                    .setContentText(description ?: "")
                    .setStyle(bigTextStyle)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(color)
                    .setSound(null)
                    .setAutoCancel(true)  //设置点击清除通知
                    .setContentIntent(intent) //通知栏被点后触发的事件
                val systemService =
                    it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Posting again with the same notifyId replaces the earlier notification instead
                // of adding a second one.
                systemService.notify(notifyId, builder.build())
                //实现个推SDK提供的消息回执功能
                PushManager.getInstance().sendFeedbackMessage(
                    context,
                    msg.taskId,
                    msg.messageId,
                    ACTION_ID_MESSAGE_SHOW
                )
            }
        }
    }

    private val smallIcon: Int
        private get() = R.drawable.push

    companion object {
        /** 推送统计，点击推送通知或透传信息的统计，展示行为  */
        private const val ACTION_ID_MESSAGE_SHOW = 90002
    }
}

/*
 * Shows a push notification's title and message as a dialog-style activity, started with the
 * Intent built by newIntent. That Intent carries the title, message, task id and message id as
 * extras. Tapping OK reports feedback to PushManager with the two ids and then finishes. Down
 * events outside the window are consumed and outside touches do not finish it, so OK is the
 * on-screen way to close the dialog. The static newIntent forwards to Companion, which builds the
 * Intent.
 */
package com.torderel.minicashbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torderel.minicashbox.databinding.ActivityPushMsgDialogBinding;
import com.igexin.sdk.PushManager;

import kotlin.jvm.internal.Intrinsics;

public final class PushMsgDialogActivity extends Activity {

    public static final Companion Companion = new Companion();
    private static final String KEY_GTTRANSMIT_MESSAGE_MESSAGE_ID = "key_gttransmit_message_message_id";
    private static final String KEY_GTTRANSMIT_MESSAGE_TASK_ID = "key_gttransmit_message_task_id";
    private static final String NOTIFICATIONT_ITLE = "notification_title";
    private static final String NOTIFICATION_MSG = "notification_msg";
    private ActivityPushMsgDialogBinding binding;

    /**
     * A touch counts as outside only beyond the scaled window touch slop past the decor view's
     * edges; with slop 16 and width 1000, x = 1017 is outside but x = 1010 is not. A null event
     * counts as inside.
     */
    private final boolean isOutOfBounds(Activity context, MotionEvent event) {
        if (event == null) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPushMsgDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ids are read once and captured by the click lambda, so the feedback uses the values
        // the activity was started with.
        final String taskId = getIntent().getStringExtra(KEY_GTTRANSMIT_MESSAGE_TASK_ID);
        final String messageId = getIntent().getStringExtra(KEY_GTTRANSMIT_MESSAGE_MESSAGE_ID);

        binding.btnOk.setOnClickListener(view -> {
            // Feedback is sent before finish(); the action code 90003 is fixed.
            PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, 90003);
            finish();
        });

        String title = getIntent().getStringExtra(NOTIFICATIONT_ITLE);

        // A missing or empty title falls back to the app name.
        if (title == null || title.length() == 0) {
            binding.tvTitle.setText(getString(R.string.app_name));
        } else {
            binding.tvTitle.setText(title);
        }

        CharSequence msg = getIntent().getStringExtra(NOTIFICATION_MSG);
        if (msg == null || msg.length() == 0) {
            // A missing message leaves tvMsg with empty text.
            binding.tvMsg.setText("");
        } else {
            binding.tvMsg.setText(msg);
        }
        // Together with onTouchEvent, this keeps a tap outside the dialog from dismissing it.
        setFinishOnTouchOutside(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费窗口外的按下事件，弹窗不关闭
        if ((event != null && event.getAction() == MotionEvent.ACTION_DOWN)
                && isOutOfBounds(PushMsgDialogActivity.this, event)) {
            // Returning true marks the event as handled, so the base class never sees outside down
            // events.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public static final Intent newIntent(Context context, String title, String msg, String taskId, String messageId) {
        return Companion.newIntent(context, title, msg, taskId, messageId);
    }

    /**
     * Holds the Intent builder; the shown code creates only the single instance stored in the
     * static Companion field.
     */
    public final static class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context, String title, String msg, String taskId, String messageId) {
            Intrinsics.checkNotNullParameter(context, "context");

            Intent intent = new Intent(context, PushMsgDialogActivity.class);

            intent.putExtra(NOTIFICATIONT_ITLE, title);
            intent.putExtra(NOTIFICATION_MSG, msg);
            intent.putExtra(KEY_GTTRANSMIT_MESSAGE_TASK_ID, taskId);
            intent.putExtra(KEY_GTTRANSMIT_MESSAGE_MESSAGE_ID, messageId);
            // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-activity Context, such
            // as a service or receiver handling a push.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            return intent;
        }
    }
}

package com.torderel.minicashbox.utils.weakhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its target weakly and routes each message to the target's
 * handleMessage; messages that arrive after the target is collected are dropped.
 */
public class WeakHandler<T extends IHandleMessage> extends Handler {

    private final WeakReference<T> targetRef;

    public WeakHandler(T target) {
        super(Looper.getMainLooper());
        targetRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = targetRef.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public void removeMessage(int what) {
        removeMessages(what);
    }

    public void sendEmptyMessageDelay(int what, long delayMillis) {
        sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMessageDelay(Message msg, long delayMillis) {
        sendMessageDelayed(msg, delayMillis);
    }
}

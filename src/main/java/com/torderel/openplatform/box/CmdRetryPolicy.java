package com.torderel.openplatform.box;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends a packed command frame and sends it again when no reply comes in time. A reply answers the
 * pending command when its type and cmd equal the command's (frame bytes 4 and 5). After the last
 * retry the send listener, if any, is told of the timeout. A new write replaces the pending one.
 */
public class CmdRetryPolicy {
    /** Offset of the command's type byte in a packed frame: header, session and two length bytes. */
    private static final int FRAME_TYPE_INDEX = 4;

    private final int mRetryTimes;
    private final long mTimeoutMillis;
    private final Timer mTimer = new Timer("CmdRetryPolicy", true);
    private ICmdRetry mRetryInterface;
    private CmdSendListener mCmdSendListener;
    private byte[] mPendingFrame;
    private int mSentTimes;
    private TimerTask mTimeoutTask;

    /**
     * Sends a packed frame to the box.
     */
    public interface ICmdRetry {
        void retry(byte[] frame);
    }

    /**
     * Told when a command got no reply after every retry.
     */
    public interface CmdSendListener {
        void onSendTimeout();
    }

    public CmdRetryPolicy(int retryTimes, int timeoutMillis) {
        mRetryTimes = retryTimes;
        mTimeoutMillis = timeoutMillis;
    }

    public void setRetryInterface(ICmdRetry retryInterface) {
        mRetryInterface = retryInterface;
    }

    public void setCmdSendListener(CmdSendListener listener) {
        mCmdSendListener = listener;
    }

    public synchronized void write(byte[] frame) {
        cancelTimeout();
        if (frame == null) {
            mPendingFrame = null;
            return;
        }
        mPendingFrame = frame;
        mSentTimes = 0;
        send();
    }

    public synchronized void receiveResponse(BaseBoxResponse response) {
        byte[] frame = mPendingFrame;
        if (frame == null || frame.length <= FRAME_TYPE_INDEX + 1) {
            return;
        }
        if (response.type == (frame[FRAME_TYPE_INDEX] & 0xFF) && response.cmd == (frame[FRAME_TYPE_INDEX + 1] & 0xFF)) {
            cancelTimeout();
            mPendingFrame = null;
        }
    }

    private void send() {
        mSentTimes++;
        if (mRetryInterface != null) {
            mRetryInterface.retry(mPendingFrame);
        }
        mTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                onTimeout(this);
            }
        };
        mTimer.schedule(mTimeoutTask, mTimeoutMillis);
    }

    private void onTimeout(TimerTask task) {
        CmdSendListener listener = null;
        synchronized (this) {
            if (task != mTimeoutTask || mPendingFrame == null) {
                return;
            }
            if (mSentTimes <= mRetryTimes) {
                Log.INSTANCE.debug("no reply, resend time " + mSentTimes);
                send();
                return;
            }
            mPendingFrame = null;
            mTimeoutTask = null;
            listener = mCmdSendListener;
        }
        if (listener != null) {
            listener.onSendTimeout();
        }
    }

    private void cancelTimeout() {
        if (mTimeoutTask != null) {
            mTimeoutTask.cancel();
            mTimeoutTask = null;
        }
    }
}

package com.torderel.openplatform.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can also tell how much time is left. onTick runs every
 * interval until the time is up, then onFinish runs once; cancel stops both.
 */
public abstract class BaseCountDownTimer {
    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            synchronized (BaseCountDownTimer.this) {
                if (!mRunning) {
                    return;
                }
                long left = getCurrentLeftTime();
                if (left <= 0) {
                    mRunning = false;
                    onFinish();
                    return;
                }
                onTick(left);
                if (mRunning) {
                    mHandler.postDelayed(this, Math.min(mInterval, getCurrentLeftTime()));
                }
            }
        }
    };

    public BaseCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
    }

    public final synchronized BaseCountDownTimer start() {
        mHandler.removeCallbacks(mTick);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mRunning = true;
        mHandler.post(mTick);
        return this;
    }

    public final synchronized void cancel() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Milliseconds until the end; the whole span before start, 0 once it has passed.
     */
    public synchronized long getCurrentLeftTime() {
        if (mStopTimeInFuture == 0) {
            return mMillisInFuture;
        }
        return Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

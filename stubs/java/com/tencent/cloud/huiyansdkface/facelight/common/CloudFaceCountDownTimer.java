// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: a count-down whose ticks and finish run on the main thread.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class CloudFaceCountDownTimer {
    private final long millisInFuture, interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean cancelled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public CloudFaceCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = Math.max(1, countDownInterval);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CloudFaceCountDownTimer start() {
        cancelled = false;
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}

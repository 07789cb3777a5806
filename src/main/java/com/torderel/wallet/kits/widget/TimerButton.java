/*
 * A button that runs a once-per-second countdown on its own label. start disables the button,
 * saves its text and subscribes to an RxJava interval whose ticks arrive on the main thread. Each
 * tick shows the remaining seconds through the kits_second string and notifies the optional
 * TimingListener. When the count reaches zero, cancel disposes the subscription, restores the
 * saved text, re-enables the button and reports onCancel. A non-null disposable means a countdown
 * is running.
 */
package com.torderel.wallet.kits.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torderel.commonlib.logger.Log;
import com.torderel.wallet.kits.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

/**
 * 验证码的倒计时
 */

public class TimerButton extends AppCompatButton {
    /**
     * The label that cancel restores. It is re-read at each start, so text changed between
     * countdowns is kept.
     */
    public String originalText;
    /**
     * Seconds still to display; each tick shows this value and then decrements it.
     */
    public int remainingSeconds;
    public Disposable disposable;
    private TimingListener timingListener;

    public interface TimingListener {
        void onStart();

        void onCounting(int lessSec);

        void onCancel();
    }

    public TimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        originalText = getText().toString();
    }


    public void setTimerCountingListenr(TimingListener listener) {
        timingListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Released with its screen; a dialog closed before the end still counts on.
        if (disposable != null && getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            cancel();
        }
        super.onDetachedFromWindow();
    }

    public void cancel() {
        try {
            if (disposable != null) {
                // Disposing stops further ticks, so calling cancel from inside a tick produces no
                // later tick.
                disposable.dispose();
            }
            setCompoundDrawables(null, null, null, null);
            setText(originalText);
        } catch (Exception e) {
          Log.INSTANCE.error(e, e.getMessage());
        }
        // Cleared outside the try block, so start can run again even if restoring the label
        // failed.
        disposable = null;
        setEnabled(true);
        // onCancel fires for a manual cancel, for a count that reaches zero, and also when no
        // countdown was running.
        if (timingListener != null) {
            timingListener.onCancel();
        }
    }

    /**
     * 开始计时
     *
     * @param seconds 倒计时时间为秒
     */
    public void start(int seconds) {
        // timer or task is in progress
        if (disposable != null) {
            return;
        }
        setEnabled(false);
        originalText = getText().toString();
        remainingSeconds = seconds;
        if (timingListener != null) {
            timingListener.onStart();
        }
        // The first tick comes after one second. So start(60) shows 60 at one second and 1 at
        // sixty seconds, and the 61st tick calls cancel.
        disposable = Flowable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object aLong) {
                        if (remainingSeconds > 0) {
                            String timeStr = String.valueOf(remainingSeconds);
                            setText(getResources().getString(R.string.kits_second, timeStr));
                            if (timingListener != null) {
                                timingListener.onCounting(remainingSeconds);
                            }
                            --remainingSeconds;
                        } else {
                            cancel();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) {
                      // The raw Consumer receives an Object, so it is cast to Throwable for
                      // logging. No further ticks arrive after an error.
                      Throwable throwable = (Throwable) error;
                      Log.INSTANCE.error(throwable, throwable.getMessage());
                    }
                });
    }
}

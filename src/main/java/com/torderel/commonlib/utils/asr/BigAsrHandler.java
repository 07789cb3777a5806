/*
 * Drives one shared speech-recognition session through a lazily created singleton. start() builds
 * and configures a BigAsrManager once, then starts the engine and begins talking. stop() pauses
 * input and schedules teardown one second later on the main thread. Text chunks are appended to a
 * buffer, and once stop() has registered a callback, each non-blank chunk reports the whole buffer
 * so far. The teardown clears the static singleton and working flag, so the next with() creates a
 * fresh handler.
 */
package com.torderel.commonlib.utils.asr;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresPermission;

import kotlin.text.StringsKt;

public final class BigAsrHandler {
    private final AsrStreamCallback asrStreamCallback;
    private BigAsrManager bigAsrManager;
    private final Application application;
    private Handler handler;
    private final Runnable runnable;
    private StopCallback stopCallback;

    /**
     * Grows with every non-blank chunk for the life of this instance. Only a new handler, created
     * after teardown clears the singleton, starts empty.
     */
    private final StringBuilder buffer = new StringBuilder();

    public static final Companion Companion = new Companion();
    private static BigAsrHandler bigAsrHandler;
    /**
     * Set by start() and cleared only by the teardown runnable, so it stays true through the
     * one-second window after stop().
     */
    private static boolean bigAsrWorking;

    public BigAsrHandler(Application application) {
        this.application = application;
        handler = new Handler(Looper.getMainLooper());

        asrStreamCallback = new AsrStreamCallback() {
            @Override
            public void onAsrLiveStreaming(String delta) {
                // The check uses the trimmed text, but the raw chunk is appended. For example,
                // after "hi " a chunk "there" makes the buffer "hi there", which is reported. A
                // chunk of "  " reports "" instead.
                if (!StringsKt.isBlank(StringsKt.trim(delta).toString())) {
                    buffer.append(delta);
                    // Before stop() stores a callback, chunks are buffered without being reported.
                    if (stopCallback != null) {
                        String correctResult = buffer.toString();
                        stopCallback.onResult(correctResult);
                    }
                } else if (stopCallback != null) {
                    stopCallback.onResult("");
                }
            }
        };


        // Runs on the main looper via the handler. It stops and destroys the engine, then drops
        // every reference so later calls start from scratch.
        runnable = () -> {
            if (bigAsrManager != null) {
                bigAsrManager.stopEngine();
            }
            if (bigAsrManager != null) {
                bigAsrManager.destroyEngine();
            }
            bigAsrManager = null;
            // Clearing the static instance makes the next with() build a new handler with an empty
            // buffer.
            bigAsrHandler = null;
            stopCallback = null;
            bigAsrWorking = false;
        };
    }

    @RequiresPermission("android.permission.RECORD_AUDIO")
    private final void checkPermission(StartCallback callback) {
        // Performs no permission check itself. It marks the session working, starts the engine,
        // resumes talking, which sends the talk directive and starts recording, and then reports
        // success.
        bigAsrWorking = true;
        if (bigAsrManager != null) {
            bigAsrManager.startEngine();
        }
        if (bigAsrManager != null) {
            bigAsrManager.resumeEngine();
        }
        callback.onPermissionSuccess();
    }

    public final Runnable getRunnable() {
        return runnable;
    }

    /**
     * 开启监听
     */
    @RequiresPermission("android.permission.RECORD_AUDIO")
    public final void start(String userId, StartCallback callback) {
        // Cancels any pending teardown. Calling start within a second of stop therefore keeps the
        // existing engine instead of letting it be destroyed.
        handler.removeCallbacks(runnable);
        // The engine is created only once per handler, in the order the manager expects: create,
        // configure, init. Starting happens afterwards in checkPermission.
        if (bigAsrManager == null) {
            Context applicationContext = application.getApplicationContext();
            bigAsrManager = new BigAsrManager(applicationContext, application);
            bigAsrManager.setAsrStreamCallback(asrStreamCallback);
            if (bigAsrManager != null) {
                bigAsrManager.createEngine();
            }
            if (bigAsrManager != null) {
                bigAsrManager.configOptions(userId, new BigAsrConfig());
            }
            if (bigAsrManager != null) {
                bigAsrManager.initEngine();
            }
            bigAsrWorking = true;
        }
        bigAsrWorking = true;
        checkPermission(callback);
    }

    /**
     * 结束输入
     */
    public final void stop(StopCallback stopCallback) {
        // The callback is stored before pausing, so results the engine delivers after the pause
        // still reach it.
        this.stopCallback = stopCallback;
        if (bigAsrManager != null) {
            bigAsrManager.pauseEngine();
        }
        handler.removeCallbacks(runnable);
        // Replaces any earlier scheduled teardown, leaving a one-second window in which late
        // results still reach the stop callback before the engine is stopped and destroyed.
        handler.postDelayed(runnable, 1000L);
    }

    public static final boolean getBigAsrWorking() {
        return Companion.getBigAsrWorking();
    }

    public static final void setBigAsrWorking(boolean bigAsrWorking) {
        Companion.setBigAsrWorking(bigAsrWorking);
    }

    public static final BigAsrHandler with(Application application) {
        return Companion.with(application);
    }

    public final static class Companion {
        private Companion() {
        }

        public final BigAsrHandler with(Application application) {
            // The null check and creation happen under the class lock, so concurrent callers get
            // one instance. The returned value is read after leaving the lock.
            synchronized (BigAsrHandler.class) {
                if (getBigAsrHandler() == null) {
                    setBigAsrHandler(new BigAsrHandler(application));
                }
            }
            return getBigAsrHandler();
        }

        public final BigAsrHandler getBigAsrHandler() {
            return bigAsrHandler;
        }

        public final boolean getBigAsrWorking() {
            return bigAsrWorking;
        }

        public final void setBigAsrHandler(BigAsrHandler bigAsrHandler) {
            BigAsrHandler.bigAsrHandler = bigAsrHandler;
        }

        public final void setBigAsrWorking(boolean bigAsrWorking) {
            BigAsrHandler.bigAsrWorking = bigAsrWorking;
        }
    }

    public interface StartCallback {
        void onPermissionSuccess();
    }

    public interface StopCallback {
        void onResult(String result);
    }
}

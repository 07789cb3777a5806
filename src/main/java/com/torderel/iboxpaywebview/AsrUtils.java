/*
 * Stops the shared streaming speech-recognition session and guards against repeated stop requests.
 * safeStop sets stopInProgress under the class lock. A call made while the flag is set gets an
 * empty result 1.5 s later instead of stopping the engine again. stopAsrHandler stops the session
 * only when one is reported working, answers with an empty string otherwise or on any throwable,
 * and clears the flag 1500 ms later on the main thread.
 */
package com.torderel.iboxpaywebview;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.torderel.iboxpaywebview.asr.StreamAsrHandler;

public final class AsrUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Used both as the delay before a rejected caller is answered and as the time the guard stays
     * set.
     */
    private static final long STOP_GUARD_DURATION_MS = 1500L;
    /**
     * Read and written only while holding the AsrUtils class lock.
     */
    private static boolean stopInProgress = false;

    private AsrUtils() {
    }

    public static void safeStop(Application application, StreamAsrHandler.StopCallback callback) {
        if (application == null) {
            notifyEmptyResult(callback);
            return;
        }

        synchronized (AsrUtils.class) {
            if (stopInProgress) {
                // 已经在停止，避免重复触发引擎回收
                MAIN_HANDLER.postDelayed(() -> notifyEmptyResult(callback), STOP_GUARD_DURATION_MS);
                return;
            }
            stopInProgress = true;
        }

        stopAsrHandler(application, callback);
    }

    private static void stopAsrHandler(Application application, StreamAsrHandler.StopCallback callback) {
        try {
            if (StreamAsrHandler.getStreamAsrWorking()) {
                StreamAsrHandler handler = StreamAsrHandler.with(application);
                handler.stop(callback);
            } else {
                notifyEmptyResult(callback);
            }
        } catch (Throwable ignored) {
            notifyEmptyResult(callback);
        } finally {
            // Scheduled in finally so the flag is always released, even when stop throws; any stop
            // within 1500 ms of this one is therefore rejected.
            MAIN_HANDLER.postDelayed(() -> {
                synchronized (AsrUtils.class) {
                    stopInProgress = false;
                }
            }, STOP_GUARD_DURATION_MS);
        }
    }

    private static void notifyEmptyResult(StreamAsrHandler.StopCallback callback) {
        if (callback != null) {
            callback.onResult("");
        }
    }

}

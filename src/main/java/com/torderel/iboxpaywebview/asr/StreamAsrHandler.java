/*
 * Runs one streaming speech-recognition session on a StreamAsrManager, reporting start failures
 * with string error codes and passing accumulated text to a stop callback. start resets state and
 * reuses the manager while a session is marked working; otherwise it builds one in order: create
 * engine, check recorder, configure, init engine. checkPermission then starts and resumes the
 * engine and reports success. stop pauses the engine, clears the working flag and schedules
 * releaseManager one second later on the main thread, and the next start cancels that pending
 * release. with and getStreamAsrWorking delegate to StreamAsrSessionRegistry.
 */
package com.torderel.iboxpaywebview.asr;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.torderel.commonlib.utils.asr.AsrStreamCallback;
import com.torderel.commonlib.utils.asr.BigAsrConfig;

import kotlin.text.StringsKt;

/**
 * 流式语音识别通用入口。
 */
public final class StreamAsrHandler {

    /**
     * Codes passed to onStartFailure: 2001 recorder init, 2002 engine init, 2003 engine start or
     * any exception, 2004 recorder start.
     */
    private static final String ERROR_CODE_RECORDER_INIT = "2001";

    // stop 后延迟释放引擎的时长
    private static final long RELEASE_DELAY_MS = 1000L;
    private static final String ERROR_CODE_ENGINE_INIT = "2002";
    private static final String ERROR_CODE_ENGINE_START = "2003";
    private static final String ERROR_CODE_RECORDER_START = "2004";

    public interface StartCallback {
        void onPermissionSuccess();

        /**
         * Empty default, so callers that implement only onPermissionSuccess silently ignore
         * failures.
         */
        default void onStartFailure(String errorCode, String errorMessage) {
        }
    }

    public interface StopCallback {
        void onResult(String text);
    }

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Text of every non-blank delta since the last start; emptied by start and by releaseManager.
     */
    private final StringBuilder resultBuffer = new StringBuilder();
    private StreamAsrManager streamAsrManager;
    /**
     * start sets this to null, so deltas that arrive while recording are only buffered; after stop
     * sets it, each delta reaches the callback.
     */
    private StopCallback stopCallback;
    private final AsrStreamCallback asrStreamCallback = new AsrStreamCallback() {
        @Override
        public void onAsrLiveStreaming(@NonNull String delta) {
            // A blank delta sends "" rather than the text buffered so far.
            if (StringsKt.isBlank(StringsKt.trim(delta).toString())) {
                if (stopCallback != null) {
                    stopCallback.onResult("");
                }
                return;
            }
            resultBuffer.append(delta);
            if (stopCallback != null) {
                // The whole text so far is sent, e.g. deltas "你" then "好" give "你" and then "你好".
                stopCallback.onResult(resultBuffer.toString());
            }
        }
    };

    /**
     * Runs on the main looper RELEASE_DELAY_MS after stop; once it has run, no later delta reaches
     * the old callback.
     */
    private final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            releaseManager();
            stopCallback = null;
        }
    };

    public StreamAsrHandler(@NonNull Application application) {
        this.application = application;
    }

    public static StreamAsrHandler with(@NonNull Application application) {
        return StreamAsrSessionRegistry.with(application);
    }

    public static boolean getStreamAsrWorking() {
        return StreamAsrSessionRegistry.isWorking();
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public void start(@NonNull String userId, @NonNull StartCallback callback) {
        try {
            // Cancels a release still pending from an earlier stop, so it cannot destroy the
            // engine this start reuses.
            handler.removeCallbacks(releaseRunnable);
            stopCallback = null;
            resultBuffer.setLength(0);

            // A leftover manager is reused only while the registry still reports working;
            // otherwise it is released and rebuilt.
            if (streamAsrManager != null && !StreamAsrSessionRegistry.isWorking()) {
                releaseManager();
            }

            if (streamAsrManager == null) {
                // Each setup step below that fails releases the half-built manager and returns
                // before the later steps run.
                streamAsrManager = new StreamAsrManager(application.getApplicationContext(), SpeechEngineGenerator.getInstance(), new StreamAsrResultParser());
                streamAsrManager.setAsrStreamCallback(asrStreamCallback);
                streamAsrManager.createEngine();
                if (!streamAsrManager.isRecorderInitialized()) {
                    String detail = streamAsrManager.getLastStartErrorMessage();
                    if (detail == null) {
                        detail = "语音录音器初始化失败";
                    }
                    notifyStartFailure(callback, ERROR_CODE_RECORDER_INIT, detail);
                    releaseManager();
                    return;
                }
                streamAsrManager.configOptions(userId, new BigAsrConfig());
                streamAsrManager.initEngine();
                // Any nonzero result counts as failure, and the value goes into the message, e.g.
                // 5 gives "语音引擎初始化失败(5)".
                if (streamAsrManager.getLastInitEngineResult() != 0) {
                    notifyStartFailure(callback, ERROR_CODE_ENGINE_INIT, "语音引擎初始化失败(" + streamAsrManager.getLastInitEngineResult() + ")");
                    releaseManager();
                    return;
                }
            }

            StreamAsrSessionRegistry.INSTANCE.markWorking(true);
            checkPermission(callback);
        } catch (Throwable throwable) {
            StreamAsrSessionRegistry.INSTANCE.markWorking(false);
            // Any throwable maps to code 2003, using its message or, if that is null, its class
            // name.
            notifyStartFailure(callback, ERROR_CODE_ENGINE_START, "语音引擎启动异常: " + (throwable.getMessage() == null ? throwable.getClass().getSimpleName() : throwable.getMessage()));
            releaseManager();
        }
    }

    public void stop(@Nullable StopCallback stopCallback) {
        // The callback is stored before the null check, so a manager that is only paused still
        // delivers later deltas to it.
        this.stopCallback = stopCallback;
        if (streamAsrManager == null) {
            // 引擎未启动，直接返回空
            if (stopCallback != null) {
                stopCallback.onResult("");
            }
            StreamAsrSessionRegistry.INSTANCE.markWorking(false);
            return;
        }

        // Pausing instead of releasing right away keeps the engine alive for RELEASE_DELAY_MS, so
        // results delivered before the release still reach the callback.
        streamAsrManager.pauseEngine();
        StreamAsrSessionRegistry.INSTANCE.markWorking(false);
        // Removing first keeps a single pending release; a repeated stop restarts the one-second
        // delay.
        handler.removeCallbacks(releaseRunnable);
        handler.postDelayed(releaseRunnable, RELEASE_DELAY_MS);
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private void checkPermission(@NonNull StartCallback callback) {
        StreamAsrManager manager = streamAsrManager;
        if (manager == null) {
            // 引擎未准备就绪，无法启动
            StreamAsrSessionRegistry.INSTANCE.markWorking(false);
            notifyStartFailure(callback, ERROR_CODE_ENGINE_START, "语音引擎未就绪");
            return;
        }

        StreamAsrSessionRegistry.INSTANCE.markWorking(true);
        manager.startEngine();
        // A nonzero start result reports code 2003, and a failed recorder start reports code 2004.
        if (manager.getLastStartEngineResult() != 0) {
            StreamAsrSessionRegistry.INSTANCE.markWorking(false);
            notifyStartFailure(callback, ERROR_CODE_ENGINE_START, "语音引擎启动失败(" + manager.getLastStartEngineResult() + ")");
            releaseManager();
            return;
        }
        manager.resumeEngine();
        if (!manager.isRecorderStartSuccess()) {
            StreamAsrSessionRegistry.INSTANCE.markWorking(false);
            String detail = manager.getLastStartErrorMessage();
            if (detail == null) {
                detail = "录音启动失败";
            }
            notifyStartFailure(callback, ERROR_CODE_RECORDER_START, detail);
            releaseManager();
            return;
        }

        callback.onPermissionSuccess();
    }

    private void notifyStartFailure(@NonNull StartCallback callback, @NonNull String errorCode, @NonNull String errorMessage) {
        callback.onStartFailure(errorCode, errorMessage);
    }

    /**
     * Each engine and recorder step has its own try so that one failure does not skip the rest;
     * the fields and the registry entry are cleared in every case.
     */
    private void releaseManager() {
        try {
            if (streamAsrManager != null) {
                streamAsrManager.stopEngine();
            }
        } catch (Throwable ignored) {
        }
        try {
            if (streamAsrManager != null) {
                streamAsrManager.destroyEngine();
            }
        } catch (Throwable ignored) {
        }
        try {
            StreamMicrophoneRecorder.with().stopRecord();
        } catch (Throwable ignored) {
        }
        streamAsrManager = null;
        stopCallback = null;
        StreamAsrSessionRegistry.INSTANCE.clear(this);
        resultBuffer.setLength(0);
    }
}

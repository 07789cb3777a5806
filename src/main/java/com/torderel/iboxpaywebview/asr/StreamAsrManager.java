/*
 * Connects a streaming speech-recognition engine to the shared microphone recorder. configOptions
 * sets the engine options, and createEngine must run before initEngine and startEngine, because
 * both return early unless it marked the recorder ready. startTalking and finishTalking start and
 * stop recording. Recorded PCM chunks come into onAudioStreamChanged and are fed to the engine,
 * while engine messages come back through onSpeechMessage, go through the result parser and reach
 * the stream callback as text. The last* fields keep the outcome of each step so callers can
 * inspect it afterwards.
 */
package com.torderel.iboxpaywebview.asr;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.FileUtils;
import com.torderel.commonlib.utils.asr.AsrStreamCallback;
import com.torderel.commonlib.utils.asr.BigAsrConfig;
import com.torderel.commonlib.utils.asr.IAsrManager;
import com.torderel.commonlib.utils.asr.RecorderCallback;
import com.torderel.commonlib.utils.bytedance.BytedanceConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.text.TextUtils;

@Keep
public final class StreamAsrManager implements IAsrManager, RecorderCallback, SpeechEngine.SpeechListener {
    private final Context context;
    private final SpeechEngine speechEngine;
    private final StreamAsrResultParser resultParser;
    /**
     * Set only by configOptions and null until then, which is why the message callbacks check it
     * before reading its flags.
     */
    private BigAsrConfig bigAsrConfig;
    private AsrStreamCallback asrStreamCallback;
    private boolean recorderInitialized;
    /**
     * Integer.MIN_VALUE is stored when the step was skipped because the recorder was not ready,
     * and again on destroyEngine; otherwise the field holds the engine's return code.
     */
    private int lastInitEngineResult = Integer.MIN_VALUE;
    private int lastStartEngineResult = Integer.MIN_VALUE;
    private boolean lastRecorderStartSuccess;
    /**
     * Null means no error was recorded by the last createEngine, startEngine or startTalking.
     */
    private String lastStartErrorMessage;

    public StreamAsrManager(
            Context context,
            SpeechEngine speechEngine,
            StreamAsrResultParser resultParser) {
        this.context = context;
        this.speechEngine = speechEngine;
        this.resultParser = resultParser;
    }

    // Bit 2 of defaultsMask selects the shared engine instance, bit 4 a default parser.
    public StreamAsrManager(
            Context context,
            SpeechEngine speechEngine,
            StreamAsrResultParser resultParser,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Each set bit replaces the passed argument with a default, so mask 6 yields the shared
        // engine and a new parser, and mask 2 yields the shared engine with the given parser.
        this(context,
                (defaultsMask & 2) != 0 ? SpeechEngineGenerator.getInstance() : speechEngine,
                (defaultsMask & 4) != 0 ? new StreamAsrResultParser() : resultParser);
    }

    @Override
    public void configOptions(String userId, BigAsrConfig asrConfig) {
        // Stored first because the full-return check at the end reads it; a null asrConfig makes
        // that check throw.
        bigAsrConfig = asrConfig;

        // The stream format comes from the recorder so the engine expects the same PCM layout that
        // feedAudio delivers; the recorder reports 16000 Hz and 1 channel.
        int sampleRate = StreamMicrophoneRecorder.getStreamSampleRate();
        int channelNum = StreamMicrophoneRecorder.getStreamChannel();

        FileUtils.INSTANCE.ensureDir(context, "bytedance/debug_log");
        FileUtils.INSTANCE.ensureDir(context, "bytedance/recorder");
        // The aec assets are copied under the files directory, and the model path is built from
        // the directory path that copyAssetsToFiles returns plus aec.model.
        BytedanceConstant.INSTANCE.setAecModelPath(
                FileUtils.INSTANCE.copyAssetsToFiles(
                        context,
                        "aec",
                        context.getFilesDir().getPath() + File.separator + "aec")
                        + File.separator + "aec.model");

        speechEngine.setOptionString("engine_name", "asr");
        // Engine debug output goes under the cache directory.
        speechEngine.setOptionString("debug_path",
                new File(context.getCacheDir(), "bytedance/debug_log").getAbsolutePath());
        speechEngine.setOptionString("log_level", "DEBUG");
        speechEngine.setOptionString("uid", userId);

        // Stream mode means the engine does not open the microphone itself; all audio arrives
        // through feedAudio in onAudioStreamChanged.
        speechEngine.setOptionString("recorder_data_source_type", "Stream");
        speechEngine.setOptionInt("sample_rate", sampleRate);
        speechEngine.setOptionInt("channel", channelNum);
        speechEngine.setOptionInt("up_channel", channelNum);
        // Resampling is needed only when the recorder format differs from 16000 Hz mono, so with
        // the recorder's current constants this branch is skipped.
        if (sampleRate != 16000 || channelNum != 1) {
            speechEngine.setOptionBoolean("enable_resampler", true);
            speechEngine.setOptionInt("custom_sample_rate", sampleRate);
            speechEngine.setOptionInt("custom_channel", channelNum);
        }

        speechEngine.setOptionString("asr_address", "wss://openspeech.bytedance.com");
        speechEngine.setOptionString("asr_uri", "/api/v3/sauc/bigmodel");

        speechEngine.setOptionString("appid", "YOUR_APP_ID");
        speechEngine.setOptionString("token", "Bearer;YOUR_ACCESS_TOKEN");
        speechEngine.setOptionString("resource_id", "volc.bigasr.sauc.duration");

        speechEngine.setOptionInt("protocol_type", 1);
        speechEngine.setOptionInt("asr_conn_timeout", 3000);
        speechEngine.setOptionInt("asr_recv_timeout", 5000);
        speechEngine.setOptionInt("asr_max_retry_times", 5);
        speechEngine.setOptionBoolean("asr_enable_ddc", true);
        speechEngine.setOptionBoolean("asr_enable_itn", false);
        speechEngine.setOptionBoolean("asr_show_punctuation", true);
        // The context entry is JSON carried inside a JSON string, which is why its quotes are
        // escaped twice.
        speechEngine.setOptionString("asr_req_params",
                "{"
                        + "\"force_to_speech_time\":0, "
                        + "\"end_window_size\":800,"
                        + "\"corpus\":{\"boosting_table_id\":\"热词id\"}, "
                        + "\"context\": \"{\\\"correct_words\\\": {\\\"deep seek\\\": \\\"DeepSeek\\\"}}\""
                        + "}");
        speechEngine.setOptionInt("vad_max_speech_duration", -1);
        speechEngine.setOptionBoolean("enable_get_volume", false);
        speechEngine.setOptionBoolean("asr_show_language", true);

        // Per-utterance single results are requested only in full-return mode, matching the
        // parser, which reads the first utterance only when isFullReturn is true.
        if (bigAsrConfig.isFullReturn()) {
            speechEngine.setOptionBoolean("asr_show_utterances", true);
            speechEngine.setOptionString("asr_result_type", "single");
        }
    }

    @Override
    public void createEngine() {
        // Clears any error from an earlier attempt so a successful create leaves no stale message.
        lastStartErrorMessage = null;
        // The recorder is initialized before the engine, so if the recorder fails the engine is
        // never created and only the error message is set.
        recorderInitialized = StreamMicrophoneRecorder.with().initSdk(context, this);
        if (!recorderInitialized) {
            String recorderError = StreamMicrophoneRecorder.with().getLastErrorMessage();
            // Falls back to a fixed text when the recorder left its message empty.
            lastStartErrorMessage = TextUtils.isEmpty(recorderError)
                    ? "Recorder init failed."
                    : recorderError;
            return;
        }
        long engineHandle = speechEngine.createEngine();
        // The handle is only logged, not checked.
        Log.INSTANCE.info("火山ASR引擎创建状态：" + engineHandle + ";返回引擎handler");
    }

    @Override
    public void destroyEngine() {
        // After this, initEngine and startEngine skip their work until createEngine succeeds
        // again; lastStartErrorMessage is not reset here.
        speechEngine.destroyEngine();
        recorderInitialized = false;
        lastInitEngineResult = Integer.MIN_VALUE;
        lastStartEngineResult = Integer.MIN_VALUE;
        lastRecorderStartSuccess = false;
    }

    @Override
    public void initEngine() {
        // Without a ready recorder, initialization is skipped and recorded as Integer.MIN_VALUE.
        if (!recorderInitialized) {
            lastInitEngineResult = Integer.MIN_VALUE;
            return;
        }
        speechEngine.setContext(context.getApplicationContext());
        lastInitEngineResult = speechEngine.initEngine();
        Log.INSTANCE.info("火山ASR引擎初始化状态：" + lastInitEngineResult + ";0为成功，反之则为错误码");
        // The listener is registered after initEngine, and from then on engine messages reach
        // onSpeechMessage.
        speechEngine.setListener(this);
    }

    @Override
    public void startEngine() {
        // Same gate as initEngine, but here the recorder's message is also kept as the start
        // error.
        if (!recorderInitialized) {
            lastStartEngineResult = Integer.MIN_VALUE;
            String recorderError = StreamMicrophoneRecorder.with().getLastErrorMessage();
            lastStartErrorMessage = TextUtils.isEmpty(recorderError)
                    ? "Recorder init failed before startEngine."
                    : recorderError;
            return;
        }
        // 2001: stop any running session synchronously, 1000: start the engine
        speechEngine.sendDirective(2001, "");
        // The return code of the start directive is kept; the log treats 0 as success.
        lastStartEngineResult = speechEngine.sendDirective(1000, "");
        Log.INSTANCE.info("火山ASR引擎启动状态：" + lastStartEngineResult + ";0为成功，反之则为错误码");
    }

    @Override
    public void stopEngine() {
        speechEngine.sendDirective(1001, "");
    }

    @Override
    public void startTalking() {
        // Success clears the error; failure takes the recorder's message, or the fixed text below
        // if that message is empty.
        lastRecorderStartSuccess = StreamMicrophoneRecorder.with().startRecord();
        lastStartErrorMessage = lastRecorderStartSuccess
                ? null
                : StreamMicrophoneRecorder.with().getLastErrorMessage();
        if (!lastRecorderStartSuccess && TextUtils.isEmpty(lastStartErrorMessage)) {
            lastStartErrorMessage = "Recorder start failed.";
        }
    }

    @Override
    public void pauseEngine() {
        // Pausing and resuming map onto finishTalking and startTalking, so a pause stops the
        // recorder and resume starts it again.
        finishTalking();
    }

    @Override
    public void resumeEngine() {
        startTalking();
    }

    @Override
    public void finishTalking() {
        // 1100: finish talking
        speechEngine.sendDirective(1100, "");
        StreamMicrophoneRecorder.with().stopRecord();
    }

    @Override
    public void onAudioStreamChanged(byte[] audioStreamData) {
        // A null chunk is dropped; otherwise the whole array length is fed as the byte count.
        if (audioStreamData == null) {
            return;
        }
        int ret = speechEngine.feedAudio(audioStreamData, audioStreamData.length);
        if (ret != 0) {
            Log.INSTANCE.info("Feed audio failed.");
        }
    }

    @Override
    public void onSpeechMessage(int type, byte[] data, int length) {
        // Only the first length bytes are decoded, as UTF-8.
        String json = new String(data, 0, length, StandardCharsets.UTF_8);
        switch (type) {
            // engine error
            case 1003:
                Log.INSTANCE.error("ASR engine error callback received: " + json);
                break;
            // intermediate recognition result
            case 1201:
                // Intermediate results are forwarded only in real-time mode and are ignored
                // otherwise.
                if (bigAsrConfig != null && bigAsrConfig.isRealTimeReturn()) {
                    speechAsrRealTimeResult(json);
                }
                break;
            // final recognition result
            case 1204:
                // Final results go through the real-time path in real-time mode and through
                // speechAsrResult otherwise; both send the same parsed text to the callback, but
                // only speechAsrResult logs it.
                if (bigAsrConfig != null && bigAsrConfig.isRealTimeReturn()) {
                    speechAsrRealTimeResult(json);
                } else {
                    speechAsrResult(json);
                }
                break;
            default:
                break;
        }
    }

    private void speechAsrResult(String jsonData) {
        // A malformed message makes the parser throw; the exception is logged with only the raw
        // length, and the callback is not called.
        try {
            String text = resultParser.parseText(
                    jsonData,
                    bigAsrConfig != null && bigAsrConfig.isFullReturn());
            Log.INSTANCE.info("ASR--onSpeechMessage;;;" + text);
            if (asrStreamCallback != null) {
                asrStreamCallback.onAsrLiveStreaming(text);
            }
        } catch (Exception e) {
            Log.INSTANCE.error("ASR speechAsrResult exception=" + e.getMessage()
                    + ", rawDataLength=" + jsonData.length());
        }
    }

    private void speechAsrRealTimeResult(String jsonData) {
        try {
            String text = resultParser.parseText(
                    jsonData,
                    bigAsrConfig != null && bigAsrConfig.isFullReturn());
            if (asrStreamCallback != null) {
                asrStreamCallback.onAsrLiveStreaming(text);
            }
        } catch (Exception e) {
            Log.INSTANCE.error("ASR speechAsrRealTimeResult exception=" + e.getMessage()
                    + ", rawDataLength=" + jsonData.length());
        }
    }

    public final AsrStreamCallback getAsrStreamCallback() {
        return asrStreamCallback;
    }

    /**
     * With no callback set, parsed results are still computed but go nowhere beyond the log.
     */
    public final void setAsrStreamCallback(AsrStreamCallback asrStreamCallback) {
        this.asrStreamCallback = asrStreamCallback;
    }

    public final boolean isRecorderInitialized() {
        return recorderInitialized;
    }

    public final int getLastInitEngineResult() {
        return lastInitEngineResult;
    }

    public final int getLastStartEngineResult() {
        return lastStartEngineResult;
    }

    public final boolean isRecorderStartSuccess() {
        return lastRecorderStartSuccess;
    }

    public final String getLastStartErrorMessage() {
        return lastStartErrorMessage;
    }
}

/*
 * Wraps the speech engine from SpeechEngineGenerator together with the microphone recorder.
 * configOptions sets connection and recognition options, and createEngine registers this object
 * with the recorder before creating the engine. initEngine initializes the engine and installs
 * this object as its listener, while numeric directives start and stop the engine and talking.
 * Recorded audio arrives through onAudioStreamChanged and is fed to the engine. Engine messages of
 * two types are decoded as UTF-8 JSON into AsrResponse, and the extracted text is pushed to the
 * AsrStreamCallback. Recorder start and stop run on the disk IO executor, off the caller's thread.
 */
package com.torderel.commonlib.utils.asr;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.gson.Gson;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.AppExecutors;
import com.torderel.commonlib.utils.FileUtils;
import com.torderel.commonlib.utils.bytedance.BytedanceConstant;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 大模型ASR引擎管理类
 * 1. 封装了引擎的创建、配置、启动、销毁等操作
 * 2. 封装了语音输入、输出事件的回调
 * 3. 封装了引擎的控制指令
 **/

@Keep
public final class BigAsrManager implements IAsrManager, RecorderCallback, SpeechEngine.SpeechListener {

    /**
     * Obtained from SpeechEngineGenerator.getInstance() in the constructor and used for every
     * option, directive and audio feed.
     */
    private final SpeechEngine speechEngine;
    private final Context context;
    private final Application application;
    private AsrStreamCallback asrStreamCallback;
    /**
     * Stays null until configOptions runs. It is read there and by every message handler to choose
     * the parsing path.
     */
    private BigAsrConfig bigAsrConfig;

    public BigAsrManager(Context context, Application application) {
        this.context = context;
        this.application = application;
        speechEngine = SpeechEngineGenerator.getInstance();
    }

    /**
     * ASR引擎配置
     * 配置ASR引擎的参数
     *
     * @param asrConfig
     */
    @Override
    public final void configOptions(String userId, BigAsrConfig asrConfig) {
        this.bigAsrConfig = asrConfig;
        //设置debug log路径
        FileUtils fileUtils = FileUtils.INSTANCE;
        fileUtils.ensureDir(context, "bytedance/debug_log");
        fileUtils.ensureDir(context, "bytedance/recorder");
        BytedanceConstant bytedanceConstant = BytedanceConstant.INSTANCE;
        File filesDir = context.getFilesDir();
        String path = filesDir.getPath();
        String separator = File.separator;
        // Stores, in BytedanceConstant, the directory path returned by copyAssetsToFiles with the
        // separator and "aec.model" appended.
        bytedanceConstant.setAecModelPath(fileUtils.copyAssetsToFiles(context, "aec", path + separator + "aec") + separator + "aec.model");
        speechEngine.setOptionString("engine_name", "asr");
        File cacheDir = context.getCacheDir();
        speechEngine.setOptionString("debug_path", new File(cacheDir, "bytedance/debug_log").getAbsolutePath());
        speechEngine.setOptionString("log_level", "DEBUG");
        speechEngine.setOptionString("uid", userId);
        speechEngine.setOptionString("recorder_data_source_type", "Recorder");

        // 在线参数
        speechEngine.setOptionInt("sample_rate", 16000);
        speechEngine.setOptionInt("channel", 2);
        speechEngine.setOptionInt("up_channel", 2);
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
        // The "context" field is itself a JSON-encoded string inside the JSON, hence the double
        // escaping of its quotes.
        speechEngine.setOptionString("asr_req_params", "{\"force_to_speech_time\":0, \"end_window_size\":800,\"corpus\":{\"boosting_table_id\":\"热词id\"}, \"context\": \"{\\\"correct_words\\\": {\\\"deep seek\\\": \\\"DeepSeek\\\"}}\"}");

        // 通用下同参数
        speechEngine.setOptionInt("vad_max_speech_duration", -1);
        speechEngine.setOptionBoolean("enable_get_volume", false);
        speechEngine.setOptionBoolean("asr_show_language", true);
        BigAsrConfig config = this.bigAsrConfig;
        Boolean fullReturn = config != null ? config.isFullReturn() : null;
        // Enabling utterances here matches the parsers, which in fullReturn mode read the text of
        // the last utterance rather than the top-level result text.
        if (fullReturn) {
            speechEngine.setOptionBoolean("asr_show_utterances", true);
            speechEngine.setOptionString("asr_result_type", "single");
        }
    }

    /**
     * 创建 asr 语音引擎实例
     */
    @Override
    public void createEngine() {
        // The recorder is initialized with this object as its callback before the engine is
        // created, so recorded audio flows into onAudioStreamChanged.
        MicrophoneRecorder.with().initSdk(context, this);
        long createEngine = speechEngine.createEngine();
        Log.INSTANCE.info("火山ASR引擎创建状态：" + createEngine + ";返回引擎handler");
    }

    /**
     * 销毁 asr 语音识别引擎
     */
    @Override
    public void destroyEngine() {
        speechEngine.destroyEngine();
    }

    /**
     * 停止语音输入
     */
    @Override
    public void finishTalking() {
        // The directive is sent immediately, while stopping the recorder is queued on the disk IO
        // executor and happens later.
        speechEngine.sendDirective(1100, "");
        AppExecutors.getInstance().diskIO().execute(() -> {
            MicrophoneRecorder.with().stopRecord();
        });
    }

    public final AsrStreamCallback getAsrStreamCallback() {
        return asrStreamCallback;
    }

    /**
     * 初始化语音引擎
     */
    @Override
    public void initEngine() {
        speechEngine.setContext(context.getApplicationContext());
        int initEngine = speechEngine.initEngine();
        Log.INSTANCE.info("火山ASR引擎初始化状态：" + initEngine + ";0\u4e3a\u6210\u529f\uff0c\u53cd\u4e4b\u5219\u4e3a\u9519\u8bef\u7801");
        // The listener is installed only after init, so onSpeechMessage receives no messages until
        // initEngine has run.
        speechEngine.setListener(this);
    }

    @Override
    public void onAudioStreamChanged(byte[] bytes) {
        // Null buffers are skipped. A nonzero return from feedAudio is only logged, and the audio
        // is not retried.
        if (bytes != null && speechEngine.feedAudio(bytes, bytes.length) != 0) {
            Log.INSTANCE.info("Feed audio failed.");
        }
    }

    /**
     * 引擎配置信息回调
     * 在语音识别过程中，语音引擎会通过该回调函数返回引擎的相关信息
     */
    @Override
    public void onSpeechMessage(int type, byte[] data, int length) {
        Charset charset = StandardCharsets.UTF_8;
        // Only the first `length` bytes are decoded, since the array may be larger than the
        // message.
        String value = new String(data, 0, length, charset);
        // Type 1201 is forwarded only when real-time return is on, with the flag false. Type 1204
        // is always forwarded with the flag true, through the real-time or the plain parser
        // depending on the config. All other types are ignored.
        if (type != 1201) {
            if (type == 1204) {
                BigAsrConfig config = this.bigAsrConfig;
                Boolean realTimeReturn = config != null ? config.isRealTimeReturn() : null;
                if (realTimeReturn) {
                    speechAsrRealTimeResult(value, true);
                } else {
                    speechAsrResult(value, true);
                }
            }
        } else {
            BigAsrConfig config = this.bigAsrConfig;
            Boolean realTimeReturn = config != null ? config.isRealTimeReturn() : null;
            if (realTimeReturn) {
                speechAsrRealTimeResult(value, false);
            }
        }
    }

    /**
     * 暂停输入
     */
    @Override
    public void pauseEngine() {
        finishTalking();
    }

    /**
     * 恢复输入
     */
    @Override
    public void resumeEngine() {
        startTalking();
    }

    public final void setAsrStreamCallback(AsrStreamCallback asrStreamCallback) {
        this.asrStreamCallback = asrStreamCallback;
    }

    /**
     * 实时展示asr结果
     *
     * @param data           ASR显示结果
     * @param isLastResponse 是否为最终输出结果
     */
    public final void speechAsrRealTimeResult(String data, boolean isLastResponse) {
        // A fresh Gson parses each message. Both parse methods extract text the same way, and only
        // speechAsrResult also logs the parsed response.
        try {
            AsrResponse responseData = new Gson().fromJson(data, AsrResponse.class);
            AsrStreamCallback callback = this.asrStreamCallback;
            if (callback != null) {
                BigAsrConfig config = this.bigAsrConfig;
                Boolean fullReturn = config != null ? config.isFullReturn() : null;
                if (fullReturn) {
                    List<Utterance> utterances = responseData.getResult().getUtterances();
                    // CollectionsKt.last throws on an empty utterance list. That, like any JSON or
                    // null-field failure, lands in the catch below, so no text is sent.
                    callback.onAsrLiveStreaming(CollectionsKt.last(utterances).getText());
                } else {
                    callback.onAsrLiveStreaming(responseData.getResult().getText());
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a bad message skips the callback without
            // stopping the stream.
            Log.INSTANCE.error("ASR--speechAsrRealTimeResult Exception>>" + e.getMessage());
        }
    }

    /**
     * 解析asr结果
     *
     * @param data        ASR显示结果
     * @param lastPackage 是否为最终结果
     */
    public final void speechAsrResult(String data, boolean lastPackage) {
        try {
            AsrResponse responseData = new Gson().fromJson(data, AsrResponse.class);
            Log.INSTANCE.info("ASR--onSpeechMessage " + lastPackage + ";;;" + responseData);
            AsrStreamCallback callback = this.asrStreamCallback;
            if (callback != null) {
                BigAsrConfig config = this.bigAsrConfig;
                Boolean fullReturn = config != null ? config.isFullReturn() : null;
                if (fullReturn) {
                    List<Utterance> utterances = responseData.getResult().getUtterances();
                    callback.onAsrLiveStreaming(CollectionsKt.last(utterances).getText());
                } else {
                    callback.onAsrLiveStreaming(responseData.getResult().getText());
                }
            }
        } catch (Exception e) {
            Log.INSTANCE.error("ASR--speechAsrResult Exception>>" + e.getMessage());
        }
    }

    /**
     * 启动asr引擎
     * 在 initEngine 执行成功后调用，启动引擎输入输出通路
     */
    @Override
    public void startEngine() {
        // Two directives are sent in sequence, and only the return code of the second is logged.
        speechEngine.sendDirective(2001, "");
        int engineStart = speechEngine.sendDirective(1000, "");
        Log.INSTANCE.info("火山ASR引擎启动状态：" + engineStart + ";0为成功，反之则为错误码");
    }

    /**
     * 开始语音输入
     */
    @Override
    public void startTalking() {
        speechEngine.sendDirective(1099, "");
        // The talk directive is sent first, and recording then starts asynchronously on the disk
        // IO executor.
        AppExecutors.getInstance().diskIO().execute(() -> MicrophoneRecorder.with().startRecord());
    }

    /**
     * 停止asr引擎，需要主动destroy
     */
    @Override
    public void stopEngine() {
        // Only stops the engine. destroyEngine must still be called, which BigAsrHandler's
        // teardown does right after this.
        speechEngine.sendDirective(1001, "");
    }
}

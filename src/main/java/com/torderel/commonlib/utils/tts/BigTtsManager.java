/*
 * Queues text for a ByteDance SpeechEngine text-to-speech engine and streams it to the engine in
 * batches over one open session. startSpeaking splits text with SentenceSplitter into a bounded
 * queue. triggerSynthesis drains the whole queue under queueLock. emitTtsBatch cleans the batch,
 * packs it into parts of at most 500 chars, opens a session if none is marked open, sends each
 * part as a task request and schedules a delayed finish check. Engine callbacks in onSpeechMessage
 * clear the busy flag, finish the session once playback ends with nothing queued, and drain again.
 * The flags are shared by the caller, engine callbacks and main-thread handler runnables, and
 * playing-state changes are posted on LiveDataBus.
 */
package com.torderel.commonlib.utils.tts;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.gson.Gson;
import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.FileUtils;
import com.torderel.commonlib.utils.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 火山引擎大模型 TTS：StartSession → 多段 TASK_REQUEST → FinishSession。
 * <p>
 * 每批 TASK_REQUEST 发完后延迟 {@link #STREAM_FLUSH_IDLE_MS} 毫秒，若队列仍为空则发送 FinishSession；
 * cancel/destroy/stopSession 等会直接结束或重置会话状态。
 */
@Keep
public final class BigTtsManager implements ITtsManager, SpeechEngine.SpeechListener {
    /**
     * notifyPlayingState posts under the same string written as a literal, so the two must change
     * together.
     */
    public static final String BUS_KEY_TTS_PLAYING = "tts_playing_state";
    /**
     * Capacity of synthesisQueue; once it is full, enqueueAll drops the oldest entry to admit a
     * new one.
     */
    private static final int MAX_QUEUE_SIZE = 200;
    public static final String TAG = "BigTts";

    /** 单次 TASK_REQUEST 的文本最大字数。 */
    private static final int MAX_TASK_TEXT_CHARS = 500;

    /** 一批 TASK_REQUEST 发完后，等待多久（毫秒）再 FinishSession。 */
    private static final long STREAM_FLUSH_IDLE_MS = 380;

    private final Context context;
    private final Application application;
    /**
     * Filled by enqueueAll and emptied in one pass by triggerSynthesis or by the cancel and reset
     * paths.
     */
    private final LinkedBlockingQueue<String> synthesisQueue;
    private final SpeechEngine speechEngine;
    /**
     * One splitter instance serves every startSpeaking call, so whatever it keeps between
     * appendStream calls persists until this manager is dropped.
     */
    private final Lazy<SentenceSplitter> sentenceSplitter;
    /**
     * Main-looper handler, so both runnables below run on the main thread.
     */
    private final Handler handler;

    /**
     * Busy flag, set when triggerSynthesis takes a batch. triggerSynthesis only refuses while this
     * is true and no session is open, so text that arrives while a session is open is still sent.
     */
    private final AtomicBoolean isSpeeching = new AtomicBoolean(false);
    /** StartSession 成功后为 true，直到会话结束或被重置。 */
    private final AtomicBoolean ttsSessionOpen = new AtomicBoolean(false);
    /** 保护 synthesisQueue 与 isSpeeching 的并发访问。 */
    private final Object queueLock = new Object();
    /**
     * Last value posted to the bus; lets notifyPlayingState skip repeats.
     */
    private final AtomicBoolean lastPlayingState = new AtomicBoolean(false);

    /**
     * Posted 300 ms after callback 3005; it clears the busy flag and drains the queue. Callback
     * 3020 and destroyEngine remove it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isSpeeching.set(false);
            triggerSynthesis();
        }
    };

    /** 静默窗口到期后，若队列仍为空则结束会话。 */
    private final Runnable streamFlushRunnable = new Runnable() {
        @Override
        public void run() {
            // A non-empty queue means triggerSynthesis will send more text into this session, so
            // it must stay open.
            synchronized (queueLock) {
                if (!synthesisQueue.isEmpty()) {
                    return;
                }
            }
            finishTtsSessionIfNeeded("streamIdle");
        }
    };

    public static final Companion Companion = new Companion(null);

    /**
     * Registers this object as the engine listener only after PrepareEnvironment has run.
     */
    public BigTtsManager(Context context, Application application) {
        this.synthesisQueue = new LinkedBlockingQueue<>(MAX_QUEUE_SIZE);
        this.context = context;
        this.application = application;
        SpeechEngine speechEngine = SpeechEngineGenerator.getInstance();
        this.speechEngine = speechEngine;
        this.sentenceSplitter = LazyKt.lazy(() -> new SentenceSplitter());
        this.handler = new Handler(Looper.getMainLooper());
        SpeechEngineGenerator.PrepareEnvironment(context, application);
        speechEngine.setListener(this);
    }

    private SentenceSplitter getSentenceSplitter() {
        return this.sentenceSplitter.getValue();
    }

    /**
     * Sends directive 2001, the same one stopEngine sends. It then sends 1000 with the default
     * speaker config as Gson JSON; that result is only logged and is not returned to startEngine
     * or cancelSpeaking.
     */
    private void syncStopAndStartEngine() {
        this.speechEngine.sendDirective(2001, "");
        BytedanceConfig bytedanceConfig = BytedanceConfig.INSTANCE;
        String json = new Gson().toJson(bytedanceConfig.getDefaultTtsSpeaker(this.context));
        int api_result = this.speechEngine.sendDirective(1000, json);
        Log.INSTANCE.debug("开启引擎的结果 : " + api_result, new Object[0]);
    }

    @Override
    public void configOptions(String userId) {
        FileUtils fileUtils = FileUtils.INSTANCE;
        // ensureDir supplies the player-audio and debug-log directories whose absolute paths are
        // passed as options below.
        File ttsSdkAudioPathFile = fileUtils.ensureDir(this.context, "bytedance/player");
        File ttsSdkLogPathFile = fileUtils.ensureDir(this.context, "bytedance/debug_log");
        this.speechEngine.setOptionString("engine_name", "bitts");
        this.speechEngine.setOptionString("debug_path", ttsSdkLogPathFile.getAbsolutePath());
        this.speechEngine.setOptionString("log_level", "WARN");
        this.speechEngine.setOptionString("uid", userId);
        this.speechEngine.setOptionString("device_id", userId);
        this.speechEngine.setOptionBoolean("tts_enable_dump", true);
        this.speechEngine.setOptionString("tts_audio_path", ttsSdkAudioPathFile.getAbsolutePath());
        this.speechEngine.setOptionString("request_headers", "{}");
        this.speechEngine.setOptionBoolean("tts_enable_player", true);
        this.speechEngine.setOptionBoolean("enable_player_audio_callback", true);
        this.speechEngine.setOptionString("appid", "YOUR_APP_ID");
        this.speechEngine.setOptionString("token", "Bearer;YOUR_ACCESS_TOKEN");
        this.speechEngine.setOptionString("tts_address", "wss://openspeech.bytedance.com");
        this.speechEngine.setOptionString("tts_uri", "/api/v3/tts/bidirection");
        // A cached id that is null or blank, for example "  ", falls back to "seed-tts-2.0".
        String cacheKeyTtsResourceId = ACache.Companion.get(this.context).getAsString("cache_key_tts_resource_id_v1");
        if (cacheKeyTtsResourceId == null || StringsKt.isBlank(cacheKeyTtsResourceId)) {
            cacheKeyTtsResourceId = "seed-tts-2.0";
        }
        Log.INSTANCE.debug("TTS 语音 ResourceId: " + cacheKeyTtsResourceId, new Object[0]);
        this.speechEngine.setOptionString("resource_id", cacheKeyTtsResourceId);
        this.speechEngine.setOptionInt("protocol_type", 1);
        this.speechEngine.setOptionBoolean("enable_ws_reconnect", true);
        this.speechEngine.setOptionInt("tts_conn_timeout", 100000);
        this.speechEngine.setOptionInt("recorder_preset", 4);
        this.speechEngine.setOptionDouble("tts_speed_ratio", 2.0d);
        this.speechEngine.setOptionDouble("tts_volume_ratio", 2.0d);
        this.speechEngine.setOptionDouble("tts_pitch_ratio", 2.0d);
    }

    @Override
    public void createEngine() {
        this.speechEngine.createEngine();
    }

    /** 去掉 HTML 标签和非法字符，合并多余空白与连续的 "-"。 */
    public final String deleteInvalidChar(String message) {
        message = new Regex("<.*?>").replace(message, " ");
        String stripped = new Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9，。,.\\-+=?]").replace(message, " ");
        String collapsed = new Regex("\\s+").replace(stripped, " ");
        return new Regex("-+").replace(collapsed, "-");
    }

    @Override
    public void destroyEngine() {
        // Pending runnables are removed before the engine is destroyed, so neither can drain the
        // queue or send FinishSession afterwards. The queue itself is not cleared.
        this.handler.removeCallbacks(this.runnable);
        this.cancelStreamFlush();
        this.isSpeeching.set(false);
        this.ttsSessionOpen.set(false);
        this.speechEngine.destroyEngine();
        this.notifyPlayingState(false);
    }

    public final SpeechEngine getSpeechEngine() {
        return this.speechEngine;
    }

    @Override
    public void initEngine() {
        this.speechEngine.setContext(this.context.getApplicationContext());
        // The init result is only logged; callers get no status back.
        int init_result = this.speechEngine.initEngine();
        Log.INSTANCE.info("火山TTS引擎初始化状态：" + init_result + ";0为成功，反之则为错误码");
    }


    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // Returns before any logging, unlike every other type.
        if (type == 3018) {
            return;
        }
        Log.INSTANCE.debug("onSpeechMessage type: " + type + ", data length: " + len, new Object[0]);
        // Neither 1402 nor 1404 advances the queue; advancing waits for 3020, which the 3020
        // branch logs as player-finish.
        if (type == 1402) {
            Log.INSTANCE.debug("TTS_FINISH_PLAYING (ignored for queue advance; wait for player finish)", new Object[0]);
            return;
        }
        if (type == 1404) {
            Log.INSTANCE.debug("TTS_SYNTHESIS_END (playback may still be in progress)", new Object[0]);
            return;
        }
        String error_message;
        switch (type) {
            case 1001:
                Log.INSTANCE.info("ENGINE_START callback received");
                break;
            case 1002:
                // Drops both flags without sending FinishSession, so the next batch sends
                // StartSession again.
                this.cancelStreamFlush();
                this.isSpeeching.set(false);
                this.ttsSessionOpen.set(false);
                triggerSynthesis();
                break;
            case 1003:
                // The payload is read as UTF-8; with no data, a fixed text is posted instead.
                if (data != null && len > 0) {
                    error_message = new String(data, 0, len, Charsets.UTF_8);
                } else {
                    error_message = "No error data";
                }
                this.cancelStreamFlush();
                this.isSpeeching.set(false);
                // FinishSession is sent only if a session is still marked open. The queue is
                // drained before listeners hear playing=false and the error text.
                this.finishTtsSessionIfNeeded("engineError");
                triggerSynthesis();
                this.notifyPlayingState(false);
                LiveDataBus.get("voice_engine_error", String.class).post(error_message);
                break;
            case 3005:
                // postDelayed does not remove an earlier post, so repeated 3005 callbacks can
                // queue several runs of runnable.
                this.handler.postDelayed(this.runnable, 300);
                break;
            case 3008:
                Log.INSTANCE.info("TTS_SENTENCE_START callback received");
                break;
            case 3009:
                Log.INSTANCE.info("TTS_SENTENCE_END callback received");
                break;
            case 3010:
                // 回调携带的文本目前不使用
                if (data != null && len > 0) {
                    // The decoded text is discarded.
                    new String(data, 0, len, Charsets.UTF_8);
                }
                break;
            case 3011:
                // Clears only the busy flag; no drain and no session change.
                this.isSpeeching.set(false);
                break;
            case 3019:
                Log.INSTANCE.debug("播放开始 : MESSAGE_TYPE_PLAYER_START_PLAY_AUDIO", new Object[0]);
                this.notifyPlayingState(true);
                break;
            case 3020: {
                this.handler.removeCallbacks(this.runnable);
                this.cancelStreamFlush();
                final boolean pendingQueue;
                // The queue check and busy reset happen in one locked step, matching
                // triggerSynthesis.
                synchronized (this.queueLock) {
                    pendingQueue = !this.synthesisQueue.isEmpty();
                    this.isSpeeching.set(false);
                }
                Log.INSTANCE.info("PLAYER_FINISH_PLAY_AUDIO pendingQueue=" + pendingQueue);
                // When text is still queued, the session stays open and playing=false is not
                // posted; triggerSynthesis then sends that text into the same session.
                if (!pendingQueue) {
                    this.finishTtsSessionIfNeeded("playbackDone");
                    this.notifyPlayingState(false);
                }
                triggerSynthesis();
                break;
            }
            default:
                Log.INSTANCE.warn("Unknown message type: " + type);
                break;
        }
    }

    private void notifyPlayingState(boolean playing) {
        // Posts only on a real change: true, true, false posts true once, then false.
        if (this.lastPlayingState.compareAndSet(!playing, playing)) {
            LiveDataBus.get("tts_playing_state", Boolean.TYPE).post(playing);
        }
    }

    /** 跳过空白文本；队列已满时丢弃最旧的一条再入队。 */
    private void enqueueAll(java.util.List<String> parts) {
        if (parts.isEmpty()) {
            return;
        }
        // Example at capacity with 200 items: offer fails, poll removes the head, and the second
        // offer succeeds.
        for (String item : parts) {
            if (StringsKt.isBlank(item)) {
                continue;
            }
            if (!this.synthesisQueue.offer(item)) {
                this.synthesisQueue.poll();
                this.synthesisQueue.offer(item);
            }
        }
    }

    /**
     * 清洗并合并一批文本：会话未开启时先 StartSession，再逐段发送 TASK_REQUEST，
     * 最后经 {@link #STREAM_FLUSH_IDLE_MS} 的静默窗口再决定是否 FinishSession。
     */
    private void emitTtsBatch(java.util.List<String> sections) {
        // Blanks are filtered after sanitizing, so a section such as "**" is dropped even though
        // enqueueAll accepted it.
        java.util.List<String> cleaned = new ArrayList<>();
        for (String raw : sections) {
            cleaned.add(sanitizeSection(raw));
        }
        java.util.List<String> wireTaskTexts = mergeBatchToTaskParts(
                cleaned.stream().filter(s -> !StringsKt.isBlank(s)).collect(java.util.stream.Collectors.toList()));
        // Clearing the busy flag and draining again picks up text queued while this batch was
        // being cleaned.
        if (wireTaskTexts.isEmpty()) {
            this.isSpeeching.set(false);
            triggerSynthesis();
            return;
        }
        Log.INSTANCE.error("emitTtsBatch parts=" + wireTaskTexts.size() + " sessionOpen="
                + this.ttsSessionOpen.get() + " firstLen=" + wireTaskTexts.get(0).length());
        // StartSession is sent only when no session is marked open. The flag is set only on result
        // 0. On any other result the texts go back to the queue and the busy flag is cleared.
        if (!this.ttsSessionOpen.get()) {
            int api_result = this.speechEngine.sendDirective(3002, "");
            Log.INSTANCE.info("火山TTS引擎状态" + "<StartSession> ：" + api_result + ";0为成功，反之则为错误码");
            if (api_result == 0) {
                this.ttsSessionOpen.set(true);
            } else {
                // Re-queues the merged parts, not the raw sections, under the lock. Nothing
                // retries by itself; they wait for the next triggerSynthesis call.
                synchronized (this.queueLock) {
                    enqueueAll(wireTaskTexts);
                    this.isSpeeching.set(false);
                }
                return;
            }
        }
        // Each part is inserted into the JSON without escaping; sanitizeSection has already
        // removed double quotes and backslashes. A failed result is only logged and the loop
        // continues.
        for (String part : wireTaskTexts) {
            String message = "{\"req_params\":{\"text\":\"" + part + "\"}}";
            int taskResult = this.speechEngine.sendDirective(3005, message);
            Log.INSTANCE.info("火山TTS引擎状态" + "<TASK_REQUEST len=" + part.length() + "> ：" + taskResult
                    + ";0为成功，反之则为错误码");
        }
        // Each batch restarts the idle window, so only a batch followed by 380 ms with an empty
        // queue ends the session.
        scheduleStreamFlushDelayed();
    }

    /** 取消待执行的延迟 FinishSession。 */
    private void cancelStreamFlush() {
        this.handler.removeCallbacks(this.streamFlushRunnable);
    }

    /** 重新安排延迟 {@link #STREAM_FLUSH_IDLE_MS} 毫秒的 FinishSession 检查。 */
    private void scheduleStreamFlushDelayed() {
        // Removing first keeps a single pending check: batches at t=0 and t=200 ms give one check
        // at t=580 ms.
        this.handler.removeCallbacks(this.streamFlushRunnable);
        this.handler.postDelayed(this.streamFlushRunnable, STREAM_FLUSH_IDLE_MS);
    }

    private void finishTtsSessionIfNeeded(String reason) {
        // The compare-and-set lets only one caller send FinishSession per open session, whichever
        // of streamIdle, playbackDone, engineError or resetSpeeching comes first. The flag is
        // cleared before sending, so a failed finish is not retried.
        if (!this.ttsSessionOpen.compareAndSet(true, false)) {
            return;
        }
        int finishResult = this.speechEngine.sendDirective(3004, "");
        Log.INSTANCE.info("火山TTS引擎状态 发送FinishSession(" + reason + ") ："
                + finishResult + ";0为成功，反之则为错误码");
    }

    /**
     * 把各段文本依次拼接，按每段最多 {@link #MAX_TASK_TEXT_CHARS} 字切分成多条 TASK 文本。
     */
    private java.util.List<String> mergeBatchToTaskParts(java.util.List<String> nonBlankSections) {
        if (nonBlankSections.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        java.util.List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (String nugget : nonBlankSections) {
            String carry = nugget;
            while (!carry.isEmpty()) {
                int room = MAX_TASK_TEXT_CHARS - cur.length();
                // Reached when the previous section filled cur to exactly 500, which ends its loop
                // without flushing.
                if (room <= 0) {
                    out.add(cur.toString());
                    cur.setLength(0);
                    continue;
                }
                if (carry.length() <= room) {
                    cur.append(carry);
                    carry = "";
                } else {
                    cur.append(carry.substring(0, room));
                    carry = carry.substring(room);
                    out.add(cur.toString());
                    cur.setLength(0);
                }
            }
        }
        // Flushes the last partial part; an all-empty input leaves cur empty and adds nothing.
        if (cur.length() > 0) {
            out.add(cur.toString());
        }
        return out;
    }

    /** 去掉换行与 Markdown 常见符号，只保留中英文、数字和常用标点，并合并空白。 */
    private String sanitizeSection(String in) {
        // Example: "**Hi** (you)!\n" trims to "**Hi** (you)!", loses "*" to give "Hi (you)!", and
        // then loses "(", ")" and "!" to give "Hi you".
        String t = StringsKt.trim(in).toString();
        t = StringsKt.replace(t, "\n", " ", false);
        t = StringsKt.replace(t, "\r", " ", false);
        t = StringsKt.replace(t, "\t", " ", false);
        t = StringsKt.replace(t, "\"", "", false);
        t = StringsKt.replace(t, "*", "", false);
        t = StringsKt.replace(t, "#", "", false);
        t = StringsKt.replace(t, "_", "", false);
        t = StringsKt.replace(t, "~", "", false);
        t = StringsKt.replace(t, "`", "", false);
        t = StringsKt.replace(t, ">", "", false);
        t = StringsKt.replace(t, "[", "", false);
        t = StringsKt.replace(t, "]", "", false);
        t = StringsKt.replace(t, "(", "", false);
        t = StringsKt.replace(t, ")", "", false);
        t = StringsKt.replace(t, "!", "", false);
        t = StringsKt.replace(t, "|", "", false);
        t = StringsKt.replace(t, "\\", "", false);
        t = StringsKt.replace(t, "+", "", false);
        t = StringsKt.replace(t, "=", "", false);
        t = StringsKt.replace(t, "<", "", false);
        t = StringsKt.replace(t, ">", "", false);
        // The literal removals run first, so "!", "(" and ")" never reach this whitelist even
        // though it lists them.
        String t2 = new Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9，。,.!?;:、：\\-—（）()《》“”‘’…·\\s]")
                .replace(t, "");
        t2 = new Regex("\\s+").replace(t2, " ");
        return StringsKt.trim(t2).toString();
    }

    @Override
    public void pauseEngine() {
    }

    @Override
    public void resumeEngine() {
    }

    @Override
    public void startEngine() {
        syncStopAndStartEngine();
    }

    @Override
    public void stopEngine() {
        this.cancelStreamFlush();
        this.isSpeeching.set(false);
        this.ttsSessionOpen.set(false);
        this.speechEngine.sendDirective(2001, "");
        this.notifyPlayingState(false);
    }

    /** 手动开启一次 TTS 会话（发送 StartSession）。 */
    public final int startSession() {
        Log.INSTANCE.debug("BigTtsManager.startSession() called", new Object[0]);
        int result = this.speechEngine.sendDirective(3002, "");
        if (result == 0) {
            this.ttsSessionOpen.set(true);
        }
        Log.INSTANCE.info("火山TTS引擎状态<StartSession> ：" + result + ";0为成功，反之则为错误码");
        Log.INSTANCE.info("DIRECTIVE_EVENT_START_SESSION result: " + result);
        return result;
    }

    /** 手动结束一次 TTS 会话（发送 FinishSession）。 */
    public final int stopSession() {
        Log.INSTANCE.debug("BigTtsManager.stopSession() called", new Object[0]);
        int result = this.speechEngine.sendDirective(3004, "");
        if (result == 0) {
            this.ttsSessionOpen.set(false);
        }
        Log.INSTANCE.info("火山TTS引擎状态 发送FinishSession ：" + result + ";0为成功，反之则为错误码");
        Log.INSTANCE.info("DIRECTIVE_EVENT_FINISH_SESSION result: " + result);
        return result;
    }

    @Override
    public void startSpeaking(String message, boolean isStream) {
        Log.INSTANCE.info("startSpeaking：message>>>" + message + ";;;" + isStream);
        if (isStream) {
            enqueueAll(getSentenceSplitter().appendStream(message));
        } else {
            this.isSpeeching.set(false);
            cancelSpeaking();
            enqueueAll(getSentenceSplitter().splitCompleteText(message));
        }
        triggerSynthesis();
    }

    /** 直接发送一条 TASK_REQUEST，返回结果码。 */
    public final int startSpeakingByMergeText(String mergeText) {
        Log.INSTANCE.debug("TTS 朗读的文字 : " + mergeText, new Object[0]);
        String message = "{\"req_params\":{\"text\":" + new Gson().toJson(mergeText) + "}}";
        int result = this.speechEngine.sendDirective(3005, message);
        Log.INSTANCE.debug("TTS 朗读的文字 : " + mergeText + ", 结果 (0为成功，反之则为错误码): " + result + " ", new Object[0]);
        return result;
    }

    /**
     * Unlike pauseSpeaking, leaves the busy flag as it is.
     */
    public final int pause() {
        int result = this.speechEngine.sendDirective(1500, "");
        Log.INSTANCE.debug("火山TTS 暂停返回结果 : " + result, new Object[0]);
        this.notifyPlayingState(false);
        return result;
    }

    @Override
    public void pauseSpeaking() {
        Log.INSTANCE.info("取消TTS   pauseSpeaking 的目的是: " + this.isSpeeching.get());
        // With the busy flag cleared, a later triggerSynthesis can send queued text while playback
        // is paused.
        this.isSpeeching.set(false);
        this.speechEngine.sendDirective(1500, "");
        this.notifyPlayingState(false);
    }

    @Override
    public void cancelSpeaking() {
        this.cancelStreamFlush();
        this.synthesisQueue.clear();
        this.isSpeeching.set(false);
        this.ttsSessionOpen.set(false);
        Log.INSTANCE.info("取消TTS   发送CancelSession 的目的是: " + this.isSpeeching.get());
        int cancelResult = this.speechEngine.sendDirective(3003, "");
        this.speechEngine.sendDirective(3004, "");
        Log.INSTANCE.info("发送CancelSession failed: " + cancelResult);
        syncStopAndStartEngine();
        this.notifyPlayingState(false);
    }

    @Override
    public void resumeSpeaking() {
        int api_result = this.speechEngine.sendDirective(1501, "");
        Log.INSTANCE.info("Resume playback status:" + api_result);
    }

    @Override
    public void stopSpeaking() {
        Log.INSTANCE.info("取消TTS   stopSpeaking 的目的是: " + this.isSpeeching.get());
        cancelSpeaking();
        this.isSpeeching.set(false);
    }

    /**
     * Unlike cancelSpeaking, sends FinishSession only if a session is open. It does not restart
     * the engine or post playing=false.
     */
    public final void resetSpeeching() {
        this.cancelStreamFlush();
        this.synthesisQueue.clear();
        this.isSpeeching.set(false);
        finishTtsSessionIfNeeded("resetSpeeching");
    }

    @Override
    public void triggerSynthesis() {
        java.util.List<String> batch;
        synchronized (this.queueLock) {
            if (this.synthesisQueue.isEmpty()) {
                return;
            }
            if (this.isSpeeching.get() && !this.ttsSessionOpen.get()) {
                return;
            }
            this.isSpeeching.set(true);
            batch = new ArrayList<>();
            while (!this.synthesisQueue.isEmpty()) {
                String next = this.synthesisQueue.poll();
                // The emptiness check and poll run under queueLock, but enqueueAll called from
                // startSpeaking does not take it; the null check skips a poll that finds nothing.
                if (next != null) {
                    batch.add(next);
                }
            }
            if (batch.isEmpty()) {
                this.isSpeeching.set(false);
                return;
            }
        }
        emitTtsBatch(batch);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

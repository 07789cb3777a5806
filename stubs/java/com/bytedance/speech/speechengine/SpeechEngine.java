// Stand-in for the Volcengine speech SDK engine, with the members the app calls.
// engine_name "asr": a plain stand-in with no recognition: it takes the fed PCM and drops it; on FINISH_TALKING
// it hands back the final result (1204) with empty text, {"result":{"text":""}}, through the listener.
// engine_name "bitts": speaks the text of each TASK_REQUEST with the platform TextToSpeech and reports
// player start (3019) and finish (3020). Both report engine start/error as 1001/1003.
package com.bytedance.speech.speechengine;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeechEngine {
    public static final int DIRECTIVE_START_ENGINE = 1000, DIRECTIVE_STOP_ENGINE = 1001, DIRECTIVE_SYNC_STOP_ENGINE = 2001,
            DIRECTIVE_START_TALKING = 1099, DIRECTIVE_FINISH_TALKING = 1100, DIRECTIVE_PAUSE_PLAYER = 1500,
            DIRECTIVE_RESUME_PLAYER = 1501, DIRECTIVE_START_SESSION = 3002, DIRECTIVE_CANCEL_SESSION = 3003,
            DIRECTIVE_FINISH_SESSION = 3004, DIRECTIVE_TASK_REQUEST = 3005;
    public static final int MESSAGE_ENGINE_START = 1001, MESSAGE_ENGINE_ERROR = 1003,
            MESSAGE_FINAL_RESULT = 1204, MESSAGE_PLAYER_START = 3019, MESSAGE_PLAYER_FINISH = 3020;
    public static final int ERROR_NOT_INITIALIZED = -700, ERROR_UNKNOWN_ENGINE = -701, ERROR_NOT_STARTED = -702, ERROR_BAD_REQUEST = -703;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private final Map<String, Object> options = new HashMap<>();
    private Context context;
    private SpeechListener listener;
    private boolean initialized;
    private boolean asrStarted;
    private TextToSpeech tts;
    private final AtomicInteger pendingUtterances = new AtomicInteger();

    public long createEngine() {
        return System.identityHashCode(this);
    }

    public void destroyEngine() {
        stop();
        initialized = false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void setOptionString(String key, String value) {
        options.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        options.put(key, value);
    }

    public void setOptionBoolean(String key, boolean value) {
        options.put(key, value);
    }

    public void setOptionDouble(String key, double value) {
        options.put(key, value);
    }

    public int initEngine() {
        Object name = options.get("engine_name");
        if (!"asr".equals(name) && !"bitts".equals(name)) {
            return ERROR_UNKNOWN_ENGINE;
        }
        initialized = context != null;
        return initialized ? 0 : ERROR_NOT_INITIALIZED;
    }

    public int sendDirective(int directive, String data) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        boolean asr = "asr".equals(options.get("engine_name"));
        switch (directive) {
            case DIRECTIVE_START_ENGINE:
                return asr ? startAsr() : startTts();
            case DIRECTIVE_STOP_ENGINE:
            case DIRECTIVE_SYNC_STOP_ENGINE:
                stop();
                return 0;
            case DIRECTIVE_START_TALKING:
                return asrStarted ? 0 : ERROR_NOT_STARTED;
            case DIRECTIVE_FINISH_TALKING:
                if (!asrStarted) {
                    return ERROR_NOT_STARTED;
                }
                notify(MESSAGE_FINAL_RESULT, "{\"result\":{\"text\":\"\"}}");
                return 0;
            case DIRECTIVE_TASK_REQUEST:
                return speak(data);
            // In the SDK, pausing the player holds playback so that RESUME_PLAYER can continue it.
            // Here, pausing stops the platform TextToSpeech and drops every queued utterance, and
            // it reports player finish if any were pending. Resume falls to the default case and
            // does nothing.
            case DIRECTIVE_PAUSE_PLAYER:
            case DIRECTIVE_CANCEL_SESSION:
                if (tts != null) {
                    tts.stop();
                    if (pendingUtterances.getAndSet(0) > 0) {
                        notify(MESSAGE_PLAYER_FINISH, "");
                    }
                }
                return 0;
            default:
                // start/finish session and resume player need no work here
                return 0;
        }
    }

    public int feedAudio(byte[] audio, int len) {
        return asrStarted ? 0 : ERROR_NOT_STARTED;
    }

    private int startAsr() {
        asrStarted = true;
        notify(MESSAGE_ENGINE_START, "");
        return 0;
    }

    private int startTts() {
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                notify(MESSAGE_ENGINE_START, "");
            } else {
                notify(MESSAGE_ENGINE_ERROR, "text to speech unavailable: " + status);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                SpeechEngine.this.notify(MESSAGE_PLAYER_START, utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                if (pendingUtterances.decrementAndGet() <= 0) {
                    SpeechEngine.this.notify(MESSAGE_PLAYER_FINISH, utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
        return 0;
    }

    private int speak(String request) {
        String text;
        try {
            text = new JSONObject(request).getJSONObject("req_params").getString("text");
        } catch (Exception e) {
            return ERROR_BAD_REQUEST;
        }
        if (tts == null) {
            return ERROR_NOT_STARTED;
        }
        String id = String.valueOf(pendingUtterances.incrementAndGet());
        int result = tts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
        if (result != TextToSpeech.SUCCESS) {
            pendingUtterances.decrementAndGet();
        }
        return result;
    }

    private void stop() {
        asrStarted = false;
        if (tts != null) {
            tts.shutdown();
            tts = null;
            pendingUtterances.set(0);
        }
    }

    private void notify(int type, String text) {
        SpeechListener l = listener;
        if (l != null) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            l.onSpeechMessage(type, data, data.length);
        }
    }
}

/*
 * Holds fixed settings for streaming speech recognition and synthesis: credential fields, a
 * cluster name, a sample rate, a service host with endpoint paths, resource ids, a cache key, file
 * paths and a table of voice names. Everything is static; the single INSTANCE exposes a settable
 * model path and the voice table through instance getters.
 */
package com.torderel.commonlib.utils.bytedance;

import androidx.annotation.Keep;

@Keep
public final class BytedanceConstant {
    
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String CLUSTER = "volcengine_streaming_common";
    /**
     * 16 kHz, twice the 8 kHz MicrophoneRecorder captures at.
     */
    public static final int SAMPLE_RATE = 16000;

    public static final String TAG = "bytedance-ai";
    
    // 默认地址
    public static final String DEFAULT_ADDRESS = "wss://openspeech.bytedance.com";
    // 大模型流式语音识别的地址
    public static final String DEFAULT_ASR_ADDRESS = "/api/v3/sauc/bigmodel";
    // 大模型流式语音识别的资源id
    public static final String DEFAULT_ASR_RESOURCE_ID = "volc.bigasr.sauc.duration";
    // TOKEN前缀
    public static final String TOKEN_PREFIX = "Bearer;";
    // AEC模型路径
    public static final String AEC_MODEL_PATH = "aec";
    public static final String AEC_MODEL_NAME = "aec.model";
    // APP_KEY
    public static final String LLM_APP_KEY = "YOUR_LLM_APP_KEY";
    // TTS大模型地址
    public static final String DEFAULT_TTS_URI_ADDRESS = "/api/v3/tts/bidirection";
    // TTS大模型资源ID
    public static final String DEFAULT_TTS_RESOURCE_ID = "seed-tts-2.0";
    // TTS_RESOURCE_ID_SEED_ICL
    public static final String TTS_RESOURCE_ID_SEED_ICL = "seed-icl-2.0";
    // TTS资源ID的缓存key
    public static final String CACHE_KEY_TTS_RESOURCE_ID_V1 = "cache_key_tts_resource_id_v1";

    // TTS_SSE_URL
    public static final String TTS_SSE_URL = "https://openspeech.bytedance.com/api/v3/tts/unidirectional/sse";
    // TTS_SSE_RESOURCE_ID
    public static final String TTS_SSE_RESOURCE_ID = "seed-tts-2.0";

    // file path
    public static final String PATH_DEBUG_LOG = "bytedance/debug_log";
    /**
     * Relative paths with no leading slash, sharing one top-level folder.
     */
    public static final String PATH_PLAYER = "bytedance/player";

    public static final String PATH_RECORDER = "bytedance/recorder";

    /**
     * The private constructor makes this the only instance; its getters read static fields.
     */
    public static final BytedanceConstant INSTANCE = new BytedanceConstant();

    /**
     * Static and unsynchronized, so a value set through INSTANCE is seen by every caller.
     */
    private static String aecModelPath = "";

    private BytedanceConstant() {

    }

    public final String getAecModelPath() {
        return aecModelPath;
    }

    /**
     * Returns the array itself, so a caller writing into it changes the table for all callers.
     */
    public final String[] getVOICE_MAPPING() {
        return VOICE_MAPPING;
    }

    public final void setAecModelPath(String str) {
        aecModelPath = str;
    }

    /**
     * Twenty names at indexes 0 to 19; reordering changes which name an index selects, and an
     * index outside that range throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] VOICE_MAPPING = {
            "zh_female_wanqudashu_moon_bigtts", // 0
            "zh_female_daimengchuanmei_moon_bigtts", // 1
            "zh_male_guozhoudege_moon_bigtts", // 2
            "zh_male_beijingxiaoye_moon_bigtts", // 3
            "zh_male_shaonianzixin_moon_bigtts", // 4
            "zh_female_meilinvyou_moon_bigtts", // 5
            "zh_male_shenyeboke_moon_bigtts", // 6
            "zh_female_sajiaonvyou_moon_bigtts", // 7
            "zh_female_yuanqinvyou_moon_bigtts", // 8
            "zh_male_haoyuxiaoge_moon_bigtts", // 9
            "zh_male_guangxiyuanzhou_moon_bigtts", // 10
            "zh_female_meituojieer_moon_bigtts", // 11
            "zh_male_yuzhouzixuan_moon_bigtts", // 12
            "zh_female_linjianvhai_moon_bigtts", // 13
            "zh_female_gaolengyujie_moon_bigtts", // 14
            "zh_male_yuanboxiaoshu_moon_bigtts", // 15
            "zh_male_yangguangqingnian_moon_bigtts", // 16
            "zh_male_aojiaobazong_moon_bigtts", // 17
            "zh_male_jingqiangkanye_moon_bigtts", // 18
            "zh_female_shuangkuaisisi_moon_bigtts" // 19
    };
}

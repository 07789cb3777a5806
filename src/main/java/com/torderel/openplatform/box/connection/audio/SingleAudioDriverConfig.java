/*
 * Holds audio driver settings for a single configuration. The response-handler method name and its
 * parameters come from the constructor. Every other setting is a fixed initial value that its
 * getter returns unchanged. The key-name constants, the JSON object and the box context are not
 * read by any method shown here.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.openplatform.box.CashBoxContext;

import org.json.JSONObject;

/**
 * AudioDriver的设置，单文件实现
 */
public class SingleAudioDriverConfig implements IAudioDriverConfig {

    private static final String REDUNDANCE = "redundance";

    // 主要用函数
    private static final String VERSION = "version";
    private static final String MODEL = "model";
    private static final String DRIVER = "driver";
    private static final String HANDLE_RESPONSE = "handleResponse";
    private static final String HANDLE_RESPONSE_PARAMETER = "handleResponseParameter";

    // 用户语音相关
    private static final String WAIT_BEFORE_RECORD = "waitBeforeRecord";
    private static final String WAIT_AFTER_RECORD = "waitAfterRecord";

    // 语音相关
    private static final String MAX = "max";
    private static final String MIN = "min";
    private static final String USE_SINE = "useSine";
    private static final String LEADING_NUMBER = "leadingNumber";

    private JSONObject mJSONObject;
    private CashBoxContext mBoxContext;

    // 本地配置文件名称
    private static final String LOCAL_AUDIO_DRIVER_CONFIG = "audio_driver_config.json";
    // 初始化变量
    private int mWaitBeforeRecord = 500;
    /**
     * The wait values before and after recording both start at 500 and are returned as is by their
     * getters.
     */
    private int mWaitAfterRecord = 500;
    private int mLeadingNumber = 1600;
    /**
     * getMaxPeak returns mMax and getMinFoot returns mMin. 26767 and -26768 each sit 6000 inside
     * the 16-bit limits of 32767 and -32768.
     */
    private int mMax = 26767;
    private int mMin = -26768;
    private boolean mUseSine = false;
    private int mRedundance = 132;

    private String mHandleResponse;
    private String[] mHandleResponseParameter;


    /**
     * The parameter array is stored by reference, not copied. Later changes made through the
     * caller's array show up in getHandleResponseMethodParameter.
     */
    public SingleAudioDriverConfig(String handleResponse, String[] parameters) {
        this.mHandleResponse = handleResponse;
        this.mHandleResponseParameter = parameters;
    }


    /**
     * Always 132, because no method shown changes mRedundance.
     */
    @Override
    public int getRedundance() {
        return mRedundance;
    }

    @Override
    public String getHandleResponseMethod() {
        return mHandleResponse;
    }

    @Override
    public String[] getHandleResponseMethodParameter() {
        return mHandleResponseParameter;
    }

    @Override
    public int getWaitBeforeRecord() {
        return mWaitBeforeRecord;
    }

    @Override
    public int getWaitAfterRecord() {
        return mWaitAfterRecord;
    }

    @Override
    public int getLeadingNumber() {
        return mLeadingNumber;
    }

    @Override
    public int getMaxPeak() {
        return mMax;
    }

    @Override
    public int getMinFoot() {
        return mMin;
    }

    @Override
    public boolean getUseSine() {
        return mUseSine;
    }

}

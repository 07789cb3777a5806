// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the event tracker; events are only logged.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.util.Properties;

public class KycWaSDK {
    private static final KycWaSDK INSTANCE = new KycWaSDK();

    public static KycWaSDK getInstance() {
        return INSTANCE;
    }

    public void trackCustomKVEvent(Context context, String event, String value, Properties properties) {
        WLogger.d("KycWaSDK", event + ": " + value + (properties == null ? "" : " " + properties));
    }
}

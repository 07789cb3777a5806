// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the HTTP client of the SDK.
package com.tencent.cloud.huiyansdkface.facelight.common;

import okhttp3.OkHttpClient;

public final class WeOkHttpProvider {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private WeOkHttpProvider() {
    }

    public static OkHttpClient getWeOkHttp() {
        return CLIENT;
    }
}

// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the will ASR request. Speech checking runs on Tencent's verification service, which is not rebuilt:
// the request fails at once with a SERVER error (so it is not retried).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net;

import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.wehttp2.BaseCallback;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import okhttp3.OkHttpClient;

public final class GetWillAsr {
    private GetWillAsr() {
    }

    public static class GetFaceWillAsrResponse {
        public String enMsg, code, msg;
    }

    public static WeReq requestExec(OkHttpClient client, String aesKey, String encryptedAesKey, boolean useGm, int timeout,
                                    String audio, String count, int retryCount, BaseCallback callback) {
        WeReq req = new WeReq();
        ThreadOperate.runOnUiThread(() -> {
            if (!req.isCancelled()) {
                callback.onFailed(req, WeReq.ErrType.SERVER, -1, "face verification SDK stand-in: no ASR service", null);
            }
        });
        return req;
    }
}

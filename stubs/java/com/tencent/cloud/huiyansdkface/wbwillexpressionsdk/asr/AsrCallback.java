// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: how WillAsrRequester reports an ASR check.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.asr;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

public interface AsrCallback {
    void onSuccess();

    void onFail(boolean lastResult, WbFaceInnerError error);

    void onRequestFailed(WeReq.ErrType type, int code, String msg);

    void onRetry();
}

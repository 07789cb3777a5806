// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the decrypted answer of the will ASR check.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.result;

public class FaceWillAsrResult {
    public String result, code, msg, asrRetryNum, requestId, answer;

    @Override
    public String toString() {
        return "FaceWillAsrResult{result=" + result + ", code=" + code + ", msg=" + msg + ", requestId=" + requestId + "}";
    }
}

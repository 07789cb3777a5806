// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the result of a verification.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private final WbFaceWillResult willResult;

    public WbFaceVerifyResult(boolean success, WbFaceError error, WbFaceWillResult willResult) {
        this.success = success;
        this.error = error;
        this.willResult = willResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    public WbFaceWillResult getWillResult() {
        return willResult;
    }
}

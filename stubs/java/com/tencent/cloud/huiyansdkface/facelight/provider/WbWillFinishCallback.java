// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: how the will check reports its end.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface WbWillFinishCallback {
    void onFinish(String result, String count, String audio, String screenshot);

    void onNativeException(WbFaceInnerError error);

    void onNoVoiceRestart(WbFaceInnerError error);

    void onAnswerErrorRestart();

    void onStartAsr();
}

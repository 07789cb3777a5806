// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the face screen that shows the will-check tips.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface FaceView {
    void onUpdateLongTipVisibility(int visibility);

    void onUpdateErrorTip(String tip);

    void onUpdateTip(String tip);

    void onUpdateNetworkRetry();
}

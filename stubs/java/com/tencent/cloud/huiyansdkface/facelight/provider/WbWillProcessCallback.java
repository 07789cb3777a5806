// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: progress of the will check.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface WbWillProcessCallback {
    void onEnterWillAnswer();
}

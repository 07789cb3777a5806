// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: told when the will-check video recording ends (true when a video was recorded).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

public interface VideoEncodeListener {
    void onRecordFinish(boolean recorded);
}

// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: what the answer recording reports.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

public interface RecordCallback {
    void onVolume(double volume);

    void onVolumeChanged(boolean voiceSmaller);

    void onVadFinished(int decideBySpeakTime);
}

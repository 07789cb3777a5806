// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the capture settings of the will check.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class AudioConfig {
    public int width = 640, height = 480, bufferSize = (int) (640 * 480 * 2.1F), rotate;
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRate = 16000;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
}

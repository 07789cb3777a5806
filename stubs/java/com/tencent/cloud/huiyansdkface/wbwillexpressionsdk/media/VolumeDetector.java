// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: voice activity detection on 16-bit PCM. Each buffer's level (dB over one sample step) goes to
// onVolume; the first level above the threshold reports onVolumeChanged(false), silence past muteWaitTime
// before any voice reports onVolumeChanged(true) once, and silence of muteWaitTime after voice (or
// muteTimeout in all) ends the answer with onVadFinished (1 when the speaker stopped, 0 on timeout).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.RecordCallback;

public class VolumeDetector {
    private final double threshold;
    private final long timeout, waitTime;
    private final RecordCallback callback;
    public long startTime;
    public boolean finished, running, voiceDetected, waitingForVoice;
    private long lastVoiceTime;

    public VolumeDetector(double threshold, long timeout, long waitTime, RecordCallback callback) {
        this.threshold = threshold;
        this.timeout = timeout;
        this.waitTime = waitTime;
        this.callback = callback;
    }

    public void feed(byte[] pcm, int length) {
        if (!running || finished) {
            return;
        }
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += s * (double) s;
        }
        double volume = samples == 0 || sum == 0 ? 0 : 10 * Math.log10(sum / samples);
        long now = System.currentTimeMillis();
        callback.onVolume(volume);
        if (volume > threshold) {
            lastVoiceTime = now;
            if (!voiceDetected) {
                voiceDetected = true;
                waitingForVoice = false;
                callback.onVolumeChanged(false);
            }
        } else if (waitingForVoice && now - startTime > waitTime) {
            waitingForVoice = false;
            callback.onVolumeChanged(true);
        }
        if (voiceDetected && now - lastVoiceTime > waitTime) {
            finish(1);
        } else if (now - startTime > timeout) {
            finish(0);
        }
    }

    private void finish(int bySpeakTime) {
        finished = true;
        running = false;
        callback.onVadFinished(bySpeakTime);
    }
}

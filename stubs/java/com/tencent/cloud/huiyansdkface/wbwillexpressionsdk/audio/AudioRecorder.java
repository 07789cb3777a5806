// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: records 16-bit PCM from the microphone with AudioRecord and hands each buffer to dataListener.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillVideoEncodeFinishCallback;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class AudioRecorder {
    public interface DataListener {
        void onData(byte[] pcm, int length);
    }

    public volatile DataListener dataListener;
    public WbWillVideoEncodeFinishCallback encodeFinishCallback;
    private AudioRecord record;
    private volatile boolean running;

    /** Starts recording; false when the microphone cannot be opened. The stand-in records audio only, whatever withVideo says. */
    public boolean init(boolean withVideo, int sampleRate, int channelConfig, int audioSource) {
        int size = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            return false;
        }
        try {
            record = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, size * 2);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                record = null;
                return false;
            }
            record.startRecording();
        } catch (Exception e) {
            WLogger.e("AudioRecorder", "init failed: " + e);
            record = null;
            return false;
        }
        running = true;
        final AudioRecord source = record;
        final byte[] buffer = new byte[size];
        new Thread(() -> {
            while (running) {
                int n = source.read(buffer, 0, buffer.length);
                DataListener l = dataListener;
                if (n > 0 && l != null) {
                    l.onData(buffer, n);
                }
            }
            source.release();
        }, "WbAudioRecorder").start();
        return true;
    }

    public void stop() {
        running = false;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            record = null;
        }
    }
}

// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: joins the answer recording: PCM goes to the WAV encoder while recordingAudio and to the volume
// detector while detecting, whose reports go on to recordCallback. It records no video.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import android.app.Activity;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillVideoEncodeFinishCallback;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioConfig;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioRecorder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PcmWavEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.RecordCallback;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VideoEncodeListener;

import java.io.ByteArrayOutputStream;

public class VideoAudioRecorder {
    public AudioConfig audioConfig;
    public AudioRecorder audioRecorder;
    public PcmWavEncoder wavEncoder;
    public volatile boolean recordingAudio, detecting;
    public volatile RecordCallback recordCallback;
    public VolumeDetector volumeDetector;

    public final RecordCallback volumeCallback = new RecordCallback() {
        @Override
        public void onVolume(double volume) {
            RecordCallback c = recordCallback;
            if (c != null) {
                c.onVolume(volume);
            }
        }

        @Override
        public void onVolumeChanged(boolean voiceSmaller) {
            RecordCallback c = recordCallback;
            if (c != null) {
                c.onVolumeChanged(voiceSmaller);
            }
        }

        @Override
        public void onVadFinished(int decideBySpeakTime) {
            RecordCallback c = recordCallback;
            if (c != null) {
                c.onVadFinished(decideBySpeakTime);
            }
        }
    };

    public final AudioRecorder.DataListener audioDataListener = (pcm, length) -> {
        PcmWavEncoder encoder = wavEncoder;
        if (recordingAudio && encoder != null) {
            if (encoder.pcmStream == null) {
                encoder.pcmStream = new ByteArrayOutputStream();
            }
            encoder.pcmStream.write(pcm, 0, length);
        }
        VolumeDetector detector = volumeDetector;
        if (detecting && detector != null) {
            detector.feed(pcm, length);
        }
    };

    /** There is no video recorder in the stand-in: the listener hears at once that nothing was recorded. */
    public void startRecordVideo(Activity activity, VideoEncodeListener listener, WbWillVideoEncodeFinishCallback encodeFinish) {
        listener.onRecordFinish(false);
    }

    public void stopVideo() {
    }

    public void release() {
        recordingAudio = false;
        detecting = false;
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        volumeDetector = null;
    }
}

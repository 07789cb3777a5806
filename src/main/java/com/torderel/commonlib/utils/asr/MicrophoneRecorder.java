/*
 * Captures microphone audio as 8 kHz, 16-bit stereo PCM from the voice-communication source, with
 * echo cancellation on where the device offers it, and hands it to a RecorderCallback in packages.
 * with() gives one shared instance, initSdk builds the AudioRecord, startRecord starts a
 * RecorderThread that reads from it, and stopRecord ends the thread and frees the recorder. The
 * caller and the worker share the volatile allowWork and isWorking flags; pauseRecord and
 * resumeRecord only flip allowWork.
 */
package com.torderel.commonlib.utils.asr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import androidx.annotation.Keep;

import com.torderel.commonlib.logger.Log;

import java.io.ByteArrayOutputStream;

@Keep
public class MicrophoneRecorder implements IRecorder {
    // 声道数, 双声道
    private static final int CHANNEL_NUM = 2;
    // 采样率8k
    private static final int SAMPLE_RATE = 8000;
    // 采样位数16bit
    private static final int BYTES_PER_SAMPLE = 2; // 2 bytes in 16bit format
    // 录音缓存80ms
    private static final float BUFFER_SIZE_IN_SECONDS = 0.08f;

    /**
     * stopRecord sets this back to null, so the next with() builds a new object holding no context
     * or callback.
     */
    public static MicrophoneRecorder microphoneRecorder = null;
    private AudioRecord audioRecord;
    private RecorderCallback recorderCallback;
    private Context context;
    // 回声消除
    private AcousticEchoCanceler echoCanceler;

    // 子线程
    private Thread threadWorker = null;
    // 数据大小
    private int bufferSize = 0;

    // 上报音频包大小，单位ms  默认100ms
    private static final int DEFAULT_PACKAGE_DURATION = 100;
    private int packageDuration = DEFAULT_PACKAGE_DURATION;
    /**
     * Read by the worker on each pass: while false the thread keeps looping but neither reads nor
     * reports.
     */
    private volatile boolean allowWork = true;
    /**
     * True from startRecord until stopRecord or a read error ends the worker; while true,
     * startRecord starts no second thread.
     */
    private volatile boolean isWorking = false;

    public static MicrophoneRecorder with() {
        synchronized (MicrophoneRecorder.class) {
            if (microphoneRecorder == null) {
                microphoneRecorder = new MicrophoneRecorder();
            }
        }
        return microphoneRecorder;
    }

    /**
     * Returns true at once if a recorder exists, keeping the earlier context and callback. One
     * read is 80 ms: 8000 × 0.08 × 2 bytes × 2 channels = 2560 bytes, and the AudioRecord gets ten
     * times the larger of that and the platform minimum. On failure the recorder is released and
     * false returned.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean initSdk(Context c, RecorderCallback callback) {
        if (audioRecord != null) {
            return true;
        }

        context = c;
        this.recorderCallback = callback;

        bufferSize = Math.round(SAMPLE_RATE * BUFFER_SIZE_IN_SECONDS * BYTES_PER_SAMPLE * CHANNEL_NUM);

        int minBufferSize = Math
                .max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT), bufferSize);

        // 通话模式录音源
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 10);

        // 回声消除
        if (AcousticEchoCanceler.isAvailable()) {
            // Bound to this recorder's session; create can return null.
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            }
        }

        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Log.INSTANCE.info("Failed to initialize stream recorder.");
            audioRecord.release();
            audioRecord = null;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void pauseRecord() {
        allowWork = false;
    }

    @Override
    public void resumeRecord() {
        allowWork = true;
    }

    @Override
    public void startRecord() {
        // Set before init so a run after pauseRecord or stopRecord reads at once; initSdk rebuilds
        // the recorder from the stored context and callback if stopRecord released it.
        allowWork = true;
        if (!initSdk(context, recorderCallback)) {
            Log.INSTANCE.info("Init Stream Recorder!");
            return;
        }

        if (isWorking) {
            return;
        }
        isWorking = true;

        if (threadWorker != null) {
            if (threadWorker.isAlive()) {
                Log.INSTANCE.info("Already start!");
            }

            threadWorker = null;
        }

        packageDuration = DEFAULT_PACKAGE_DURATION;

        threadWorker = new RecorderThread();
        threadWorker.start();

        Log.INSTANCE.info("Stream Recorder Started.");
    }

    @Override
    public void stopRecord() {
        allowWork = false;
        isWorking = false;

        if (threadWorker == null) {
            Log.INSTANCE.info("Not start yet!");
            return;
        }

        // Interrupt then join so the worker leaves its loop and calls audioRecord.stop() before
        // the recorder is released below; an interrupt during join is re-asserted.
        threadWorker.interrupt();
        try {
            threadWorker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        threadWorker = null;

        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
        }

        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }

        microphoneRecorder = null;
        Log.INSTANCE.info("Stream Recorder Stopped.");
    }

    public static int getStreamSampleRate() {
        return SAMPLE_RATE;
    }

    public static int getStreamChannel() {
        // Gives 2 while CHANNEL_NUM is 2, and 1 only if it is set to 1.
        return 1 == CHANNEL_NUM ? 1 : 2;
    }

    public final class RecorderThread extends Thread {

        private RecorderThread() {
        }

        @Override
        public void run() {
            if (audioRecord == null) {
                return;
            }

            audioRecord.startRecording();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // packageDuration pk毫秒，1毫秒32个byte
            long dataSizeLimit = (packageDuration * 16 * 2 * 1000L) / 1000;
            // Holds the last read result; a negative value ends both loops.
            int audioRecordReadBytes = 0;

            // With the default 100 ms the limit is 100 × 16 × 2 × 1000 / 1000 = 3200 bytes; full
            // reads give 2560 bytes, so a package closes after the second at 5120 bytes.
            while (!isInterrupted() && audioRecordReadBytes >= 0) {
                if (allowWork) {
                    byte[] data = new byte[bufferSize];

                    long writtenBytes = 0;
                    byteArrayOutputStream.reset();

                    while (!isInterrupted() && audioRecordReadBytes >= 0 && writtenBytes < dataSizeLimit) {
                        audioRecordReadBytes = audioRecord.read(data, 0, bufferSize);
                        if (audioRecordReadBytes > 0) {
                            writtenBytes += audioRecordReadBytes;
                            byteArrayOutputStream.write(data, 0, audioRecordReadBytes);
                        } else if (audioRecordReadBytes < 0) {
                            Log.INSTANCE.info("Recorder error.");
                        }
                    }

                    // A package cut short by stopRecord's interrupt is dropped; one ended by a
                    // read error is still delivered.
                    if (!isInterrupted()) {
                        byte[] allData = byteArrayOutputStream.toByteArray();
                        if (recorderCallback != null) {
                            recorderCallback.onAudioStreamChanged(allData);
                        }
                    }
                }
            }

            // After a read error isWorking is cleared so startRecord can start a new thread.
            audioRecord.stop();
            if (audioRecordReadBytes < 0) {
                isWorking = false;
            }
        }
    }
}

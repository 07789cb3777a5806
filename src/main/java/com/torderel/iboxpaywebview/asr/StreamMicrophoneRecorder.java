/*
 * Process-wide singleton that records 16 kHz mono 16-bit PCM with AudioRecord, attaching an echo
 * canceler when the device has one. A background RecorderThread pushes the audio to a
 * RecorderCallback in chunks of about 100 ms or more. initSdk creates the AudioRecord once and
 * reuses it, startRecord initializes it again if needed and starts the thread, and stopRecord
 * interrupts and joins the thread, releases everything and drops the singleton. Failures are
 * reported by returning false and setting lastErrorMessage.
 */
package com.torderel.iboxpaywebview.asr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.asr.RecorderCallback;

import java.io.ByteArrayOutputStream;

public final class StreamMicrophoneRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_NUM = 1;
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int AUDIO_SOURCE = 1;
    /**
     * The read buffer holds 80 ms: 16000 × 0.08 × 2 bytes × 1 channel = 2560 bytes.
     */
    private static final float BUFFER_SIZE_IN_SECONDS = 0.08f;
    /**
     * Target chunk length in milliseconds, which the worker converts to a byte threshold.
     */
    private static final int DEFAULT_PACKAGE_DURATION = 100;
    
    private static StreamMicrophoneRecorder instance;
    
    private Thread threadWorker;
    private AudioRecord audioRecord;
    private AcousticEchoCanceler echoCanceler;
    private int bufferSize;
    private int packageDuration = DEFAULT_PACKAGE_DURATION;
    private boolean allowWork = true;
    private boolean isWorking = false;
    
    // 回调
    private RecorderCallback recorderCallback;
    private Context context;
    private String lastErrorMessage = "";

    private StreamMicrophoneRecorder() {
    }

    /**
     * Throwables are swallowed so the field is always nulled, and a second call returns at once on
     * null.
     */
    private void releaseEchoCanceler() {
        if (echoCanceler == null) {
            return;
        }
        try {
            echoCanceler.setEnabled(false);
        } catch (Throwable ignored) {
        }
        try {
            echoCanceler.release();
        } catch (Throwable ignored) {
        }
        echoCanceler = null;
    }

    private void releaseAudioRecord() {
        if (audioRecord == null) {
            return;
        }
        try {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
        } catch (Throwable ignored) {
        }
        try {
            audioRecord.release();
        } catch (Throwable ignored) {
        }
        audioRecord = null;
    }

    /**
     * Created lazily under the class lock; stopRecord nulls it, so the next call creates a fresh
     * recorder without context or callback.
     */
    public static StreamMicrophoneRecorder with() {
        synchronized (StreamMicrophoneRecorder.class) {
            if (instance == null) {
                instance = new StreamMicrophoneRecorder();
            }
            return instance;
        }
    }

    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    /**
     * 初始化SDK
     */
    @SuppressLint("MissingPermission")
    public boolean initSdk(Context context, RecorderCallback recorderCallback) {
        // Context and callback are replaced on every call, even when the AudioRecord already
        // exists.
        this.context = context;
        this.recorderCallback = recorderCallback;
        
        // 如果已经初始化，直接返回
        if (audioRecord != null) {
            lastErrorMessage = "";
            return true;
        }
        
        // 计算buffer大小
        bufferSize = Math.round(SAMPLE_RATE * BUFFER_SIZE_IN_SECONDS * BYTES_PER_SAMPLE * CHANNEL_NUM);
        
        // 获取最小buffer大小
        int minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // AudioRecord.getMinBufferSize returns a negative error code when the parameters are
        // unsupported.
        if (minBufferSize <= 0) {
            lastErrorMessage = "AudioRecord.getMinBufferSize failed: " + minBufferSize;
            return false;
        }
        // Takes the larger of the platform minimum and 2560 bytes; the AudioRecord is then given
        // ten times that.
        minBufferSize = Math.max(minBufferSize, bufferSize);
        
        // 创建AudioRecord
        audioRecord = new AudioRecord(
                AUDIO_SOURCE,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 10);

        // The canceler is bound to the record's session id before the state check, so the failure
        // path below releases it too.
        if (AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            }
        }

        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            lastErrorMessage = "Failed to initialize stream recorder. sampleRate=" + SAMPLE_RATE
                    + ", channelNum=" + CHANNEL_NUM
                    + ", bufferSize=" + bufferSize
                    + ", minBufferSize=" + minBufferSize;
            Log.INSTANCE.info("Failed to initialize stream recorder.");
            releaseEchoCanceler();
            releaseAudioRecord();
            return false;
        }
        lastErrorMessage = "";
        return true;
    }

    public boolean isRecorderWorking() {
        return this.isWorking;
    }

    public static int getStreamSampleRate() {
        return SAMPLE_RATE;
    }

    public static int getStreamChannel() {
        return CHANNEL_NUM;
    }

    /**
     * 开始录音
     */
    public boolean startRecord() {
        // Reset because stopRecord cleared it, and the worker loop reads nothing while it is
        // false.
        allowWork = true;
        // Returns true at once when an AudioRecord already exists; otherwise it builds one with
        // the stored context and callback.
        if (!initSdk(context, recorderCallback)) {
            Log.INSTANCE.info("Init Stream Recorder failed.");
            return false;
        }

        if (isWorking) {
            Log.INSTANCE.info("Already start!");
            return true;
        }

        if (audioRecord == null) {
            lastErrorMessage = "AudioRecord is null when startRecord.";
            return false;
        }

        // A live worker means recording is already running; a dead one is discarded so a new
        // thread can be started.
        if (threadWorker != null) {
            boolean isAlive = threadWorker.isAlive();
            if (isAlive) {
                Log.INSTANCE.info("Already start!");
                return true;
            } else {
                threadWorker = null;
            }
        }

        // On failure both resources are released, so the next start builds a new AudioRecord.
        try {
            audioRecord.startRecording();
        } catch (Throwable throwable) {
            lastErrorMessage = "AudioRecord.startRecording failed: " + throwable.getMessage();
            releaseEchoCanceler();
            releaseAudioRecord();
            return false;
        }
        int recordingState = audioRecord.getRecordingState();
        if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            lastErrorMessage = "AudioRecord did not enter recording state: " + recordingState;
            releaseEchoCanceler();
            releaseAudioRecord();
            return false;
        }

        // Flags are set before the thread starts, so the worker sees recording as active.
        isWorking = true;
        packageDuration = DEFAULT_PACKAGE_DURATION;
        threadWorker = new RecorderThread();
        threadWorker.start();
        lastErrorMessage = "";
        Log.INSTANCE.info("Stream Recorder Started.");
        return true;
    }
    
    /**
     * 停止录音
     */
    public void stopRecord() {
        // Flags are cleared first; the interrupt then ends both worker loops.
        allowWork = false;
        isWorking = false;

        if (threadWorker != null) {
            threadWorker.interrupt();
            boolean interrupted = false;
            // The join is repeated until the worker has really exited, even if the calling thread
            // is interrupted while waiting.
            while (threadWorker.isAlive()) {
                try {
                    threadWorker.join();
                } catch (InterruptedException e) {
                    // Remembered so the caller's interrupt flag, which catching
                    // InterruptedException cleared, is restored after the wait.
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            threadWorker = null;
        } else {
            Log.INSTANCE.info("Not start yet!");
        }

        // Resources are released only after the worker has stopped reading from the AudioRecord.
        releaseEchoCanceler();
        releaseAudioRecord();
        recorderCallback = null;
        context = null;
        instance = null;
        Log.INSTANCE.info("Stream Recorder Stopped.");
    }
    
    /**
     * 录音线程
     */
    public final class RecorderThread extends Thread {

        private RecorderThread() {
        }
        
        @Override
        public void run() {
            if (audioRecord == null) {
                return;
            }
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            
            // Threshold = 100 ms × 32000 bytes per second / 1000 = 3200 bytes; with 2560-byte
            // reads, two full reads give a 5120-byte chunk.
            int streamSendInterval = packageDuration;
            long bytesPerMs = SAMPLE_RATE * BYTES_PER_SAMPLE * CHANNEL_NUM;
            long thresholdRecordedByteSize = streamSendInterval * bytesPerMs / 1000;
            
            long recordedSize = 0;
            int bytesRead = 0;
            
            // The loop ends on interrupt or after a negative read; while allowWork is false it
            // repeats without reading.
            while (!isInterrupted() && bytesRead >= 0) {
                if (!allowWork) {
                    continue;
                }
                
                // 每次创建新的buffer并重置输出流
                byte[] buffer = new byte[bufferSize];
                baos.reset(); // 重置输出流
                recordedSize = 0;
                
                // 读取指定时长的数据
                while (!isInterrupted() && bytesRead >= 0 && recordedSize < thresholdRecordedByteSize) {
                    // A read of zero repeats the inner loop, while a negative read records the
                    // error code and ends both loops.
                    bytesRead = audioRecord.read(buffer, 0, buffer.length);
                    
                    if (bytesRead > 0) {
                        recordedSize += bytesRead;
                        baos.write(buffer, 0, bytesRead);
                    } else if (bytesRead < 0) {
                        lastErrorMessage = "Recorder error. errorCode=" + bytesRead;
                        Log.INSTANCE.info("Recorder error.");
                    }
                }
                
                // 中断检查
                if (isInterrupted()) {
                    break;
                }
                
                // 获取音频数据并回调
                byte[] audioData = baos.toByteArray();
                if (recorderCallback != null) {
                    recorderCallback.onAudioStreamChanged(audioData);
                }
            }
            
            // Cleared on exit so a later startRecord starts a new worker.
            isWorking = false;
        }
    }
}

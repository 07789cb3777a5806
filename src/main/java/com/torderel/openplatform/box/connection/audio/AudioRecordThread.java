/*
 * Captures mono 16-bit PCM from the microphone at 44100 Hz and hands each non-silent chunk to a
 * shared BlockingQueue as its own short array. The constructor builds and checks the recorder,
 * run() starts it, and run() stops and releases it when the loop ends. quit() sets a volatile flag
 * and interrupts, so a blocked put() or sleep() returns. One instance records for one run only,
 * since run() releases the recorder and sets the field to null.
 */
package com.torderel.openplatform.box.connection.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.torderel.commonlib.logger.Log;

import java.util.concurrent.BlockingQueue;

/**
 * 功能： 获取音频数据线程
 */
public class AudioRecordThread extends Thread {

    private static final int SAMPLERATE = 44100;
    private final BlockingQueue<short[]> mAudioRecordsQueue;
    private volatile boolean mQuit = false;

    private int mRecordBufSize;
    private AudioRecord mAudioRecord;

    public AudioRecordThread(BlockingQueue<short[]> audioRecordQueue) {
        mAudioRecordsQueue = audioRecordQueue;

        // getMinBufferSize reports a size for these exact rate, channel and encoding values. The
        // same value is the recorder's buffer size and also the length, in shorts, of the read
        // buffer in run().
        mRecordBufSize = AudioRecord.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLERATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mRecordBufSize);


        Log.INSTANCE.verbose("Audio Record Buf Size is " + mRecordBufSize);
        // The check fails fast, so a caller gets the exception from the constructor instead of
        // from a started thread.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.INSTANCE.error("Audio Record is not initialized well.");
            throw new IllegalStateException("AudioRecord is on an uninitialized state.");
        }
    }

    private void startAudioRecord() {
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("startRecording() called on an uninitialized AudioRecord.");
        }

        mAudioRecord.startRecording();
    }

    private void stopAudioRecord() {
        mAudioRecord.stop();
        mAudioRecord.release();
        mAudioRecord = null;
    }

    /**
     * The flag is set before interrupting, so a put() or sleep() woken by the interrupt sees mQuit
     * and exits. run() then releases the recorder, so this instance cannot record again.
     */
    public void quit() {
        Log.INSTANCE.verbose("quit AudioRecordCatcher threader");
        mQuit = true;
        interrupt(); //BlockingQueue.put() or sleep() may hold this thread and should be interrupted.
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        Log.INSTANCE.verbose("-------- start Audio Record ----");

        int readSize;
        short recordBuffer[] = new short[mRecordBufSize];
        startAudioRecord();

        // The null check ends the loop once stopAudioRecord() has cleared the field. mQuit is
        // checked again on every pass, so an interrupt that only wakes sleep() below still leads
        // to exit.
        while (mQuit == false && null != mAudioRecord) {
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.INSTANCE.error("AudioRecord is not in initialized state.");
                return;
            }
            // While the recorder is not recording, the loop polls every 100 ms instead of reading.
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.INSTANCE.error("AudioRecord is not in Recording State.");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                continue;
            }

            // read() fills at most mRecordBufSize shorts. A zero or negative result is only logged
            // below, and the loop reads again.
            readSize = mAudioRecord.read(recordBuffer, 0, mRecordBufSize);
            if (readSize > 0) {
                // Copying into a fresh array of exactly readSize lets recordBuffer be reused on
                // the next read while the consumer owns the queued array. For example, a read of
                // 512 shorts queues a 512-element array.
                short[] samples = new short[readSize];
                System.arraycopy(recordBuffer, 0, samples, 0, readSize);

                // 全为0的数据不入队
                boolean hasNoneZero = false;
                for (int i = 0; i < readSize; i++) {
                    if (samples[i] != 0) {
                        hasNoneZero = true;
                        break;
                    }
                }
                try {
                    if (hasNoneZero == true) {
                        mAudioRecordsQueue.put(samples);
                    }
                } catch (InterruptedException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                    Log.INSTANCE.verbose("AudioRecordCatcher get interrupted Exception.");

                    if (mQuit) {
                        break;
                    }
                }

            } else {
                Log.INSTANCE.debug("readSize:" + readSize);
            }
        }// end of while
        stopAudioRecord();
    }

}

/*
 * Takes sample buffers from the queue filled by the recorder, optionally saves them through
 * LocalAudioStore, and passes them to an AudioSignalParserFactory that gets this thread as its bit
 * emitter. The same object is also the emitter for the bit and byte sinks. sendBit0 and sendBit1
 * feed the bit sink, sendByte feeds the byte sink, and sendFrame forwards non-empty frames to
 * AudioJackConnection. A bit parity error or byte error resets both sinks through init(), dropping
 * any partly built data.
 */
package com.torderel.openplatform.box.connection.audio;

import android.os.Process;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.Constants;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.concurrent.BlockingQueue;

/**
 * 功能： 音频信号解码线程
 */
public class AudioSignalDecoderThread extends Thread implements IBitEmitter, IByteEmitter, IFrameEmitter {
    private final BlockingQueue<short[]> mAudioRecordQueue;
    private volatile boolean mQuit = false;
    private DefaultBitSink mBitSink;
    private DefaultByteSink mByteSink;
    private boolean mRecordAudioSignal = false;
    private LocalAudioStore mLocalAudioStore;
    private AudioSignalParserFactory mAudioParserFactory;
    private AudioJackConnection mAudioJackConnection;

    public AudioSignalDecoderThread(BlockingQueue<short[]> audioRecordQueue,
                                    AudioJackConnection audioJackConnection) {
        mAudioRecordQueue = audioRecordQueue;
        mAudioJackConnection = audioJackConnection;
        mAudioParserFactory = new AudioSignalParserFactory(this);
        mBitSink = new DefaultBitSink(this);
        mByteSink = new DefaultByteSink(this);
    }

    private void handleAudioBuf(short[] samples) {
        mAudioParserFactory.parse(samples);
    }

    /**
     * This method shares the instance lock with starting and stopping recording, so the store
     * cannot be swapped or stopped while a buffer is being saved.
     */
    private synchronized void storeAudioSignal(short[] samples) {
        if (mRecordAudioSignal) {
            mLocalAudioStore.store(samples);
        }
    }

    /**
     * Returns null until recording has been started once. After stopRecordAudioSignal() the last
     * store is kept, so its path is still returned.
     */
    public String getAudioLogStoreFileName() {
        return (mLocalAudioStore != null ? mLocalAudioStore.getLocalStorePath() : null);
    }

    public void init() {
        mBitSink.init();
        mByteSink.init();
    }

    public boolean isStoreRecording() {
        return (mLocalAudioStore != null && mLocalAudioStore.isStoreRecording());
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                short[] audioBuf = mAudioRecordQueue.take();
                // Each buffer is saved before it is parsed.
                storeAudioSignal(audioBuf);
                handleAudioBuf(audioBuf);
            } catch (InterruptedException e) {
                Log.INSTANCE.error(e, e.getMessage());
                // An interrupt not caused by quit() is logged, and the loop goes back to take().
                if (mQuit == true) {
                    return;
                }
            }
        }
    }

    @Override
    public void sendBit0() {
        try {
            mBitSink.receiveBit0();
        } catch (AudioDriverBitParityException e) {
            Log.INSTANCE.error(e, e.getMessage());
            init();

        }
    }

    @Override
    public void sendBit1() {
        try {
            mBitSink.receiveBit1();
        } catch (AudioDriverBitParityException e) {
            Log.INSTANCE.error(e, e.getMessage());
            init();
        }
    }

    @Override
    public void sendByte(byte newByte) {
        try {
            mByteSink.receive(newByte);
        } catch (AudioDriverByteException e) {
            Log.INSTANCE.error(e, e.getMessage());
            init();
        }
    }

    @Override
    public void sendFrame(byte[] frame) {
        if (frame != null && frame.length != 0) {
            if (Constants.DEBUG) {
                BuglyLog.i("MiniCashBoxLog_buglyTag", " audio get a frame: " + ByteUtils.byteArray2HexString(frame));
            }

            mAudioJackConnection.onRecievedFrameData(frame);
        }

    }

    public synchronized boolean startRecordAudioSignal() {
        // Each call creates and starts a new store, which replaces the previous one.
        mLocalAudioStore = new LocalAudioStore();
        mRecordAudioSignal = true;
        mLocalAudioStore.start();
        return true;
    }

    public synchronized void stopRecordAudioSignal() {
        mRecordAudioSignal = false;
        if (mLocalAudioStore != null) {
            mLocalAudioStore.quit();
        }
    }
}

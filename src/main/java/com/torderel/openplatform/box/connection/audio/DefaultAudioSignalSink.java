/*
 * Counts consecutive samples of the same polarity and turns each run's length into bits when the
 * sign changes. A run of 16 to 25 samples gives a zero, and a run of 15 or fewer gives half of a
 * one. Longer runs reset the pending half and log a warning. The run count and pending half
 * persist across receive calls.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

/**
 * 默认音频信号收集器
 * 
 * <p>将音频信号按正负分类
 * 
 */
public class DefaultAudioSignalSink implements IAudioSignalSink {

    public final static String NAME = "default";

    private boolean mPrePCMPositive;

    private int mDotCount;
    private boolean mIsBit1;

    private IBitEmitter mBitEmitter;

    public DefaultAudioSignalSink(IBitEmitter bitEmitter) {
        mDotCount = 0;
        mIsBit1 = false;
        mPrePCMPositive = true;
        mBitEmitter = bitEmitter;
    }

    @Override
    public void receive(short[] droppedaudio) {
        if (droppedaudio == null)
            return;

        for (short audio : droppedaudio) {
            boolean currentPCM = audio > 0;
            if (mPrePCMPositive != currentPCM) {
                // For example, a run of 20 emits 0, two runs of 8 in a row emit a single 1, and a
                // run of 30 drops any pending half without emitting anything.
                if (mDotCount > 15 && mDotCount < 26) {
                    mBitEmitter.sendBit0();
                    mIsBit1 = false;
                } else if (mDotCount <= 15) {
                    if (mIsBit1) {
                        mBitEmitter.sendBit1();
                        mIsBit1 = false;
                    } else {
                        mIsBit1 = true;
                    }
                } else {
                    mIsBit1 = false;
                    Log.INSTANCE.warn("unstable audio receive.");
                }
                mDotCount = 0;
            }
            mDotCount += 1;
            mPrePCMPositive = currentPCM;
        }
    }

    @Override
    public void initial(String... parameters) {
    }

}

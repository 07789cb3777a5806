/*
 * Treats a jump of more than 9000 between consecutive samples as an edge and counts the quieter
 * samples in between. The run lengths then map to bits as in the default sink: 16 to 25 give a
 * zero, 15 or fewer give half of a one, and anything longer resets. The previous sample, count and
 * pending half persist across calls, starting from a previous sample of 0.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

/**
 * 根据差值判断音频信号所表示的数字
 */
public class DifferAudioSignalSink implements IAudioSignalSink {

    public static final String NAME = "differ";

    private boolean mIsBit1 = false;

    private int mDotCount = 0;

    private int mPreAudioSample = 0;

    private IBitEmitter mBitEmitter;

    public DifferAudioSignalSink(IBitEmitter bitEmitter) {
        mBitEmitter = bitEmitter;
    }

    @Override
    public void receive(short[] droppedaudio) {
        if (droppedaudio == null)
            return;

        for (short audio : droppedaudio) {
            // The subtraction is done in int, so opposite extremes cannot overflow. For example,
            // 20000 - (-20000) = 40000.
            int absdiff = Math.abs(audio - mPreAudioSample);
            if (absdiff > 9000) {
                // A jump after two or fewer quiet samples neither emits nor resets the count, so
                // closely spaced jumps merge into the current run.
                if (mDotCount > 2) {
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
                        Log.INSTANCE.warn("Maybe unstable audio receiver.");
                    }

                    mDotCount = 0;
                }
            } else {
                mDotCount += 1;
            }

            mPreAudioSample = audio;
        }
    }

    @Override
    public void initial(String... parameters) {
    }

}

/*
 * Passes each raw sample block to a ShortDataCollecter, then classifies every list the collecter
 * reports as a bit. The test compares the list's length against a line threshold derived from the
 * list's sum. A zero is emitted at once. A one is emitted only on the second consecutive
 * one-classification, with mPreBitIs1 holding the pending first half across lists and across
 * receive calls. Lists shorter than three samples emit nothing and leave that pending state
 * untouched.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

import java.util.List;

/**
 * 分类的音频信号
 */
public class ClassifierAudioSignalSink implements IAudioSignalSink {

    public final static String NAME = "classifier";

    protected ShortDataCollecter mShortDataCollecter;
    protected IBitEmitter mBitEmitter;

    protected boolean mPreBitIs1 = false;

    /**
     * mK1/mB1 give the threshold line for lists whose sum is positive; mK2/mB2 serve sums of zero
     * or below. With the defaults k=1 and b=0, the threshold equals the sum itself.
     */
    protected double mK1 = 1.0;
    protected double mB1 = 0;
    protected double mK2 = 1.0;
    protected double mB2 = 0;

    public ClassifierAudioSignalSink(IBitEmitter bitEmitter) {
        mBitEmitter = bitEmitter;
        mShortDataCollecter = new ShortDataCollecter();
    }

    private int classifierData(List<Short> data) {
        // Only logs for this particular leading pair; it has no effect on the classification.
        if (data.size() >= 2 && data.get(0) == 2068 && data.get(1) == 5217) {
            Log.INSTANCE.debug("  ---break!!!!!!---\n ");
        }
        if (shouldIgnore(data)) {
            Log.INSTANCE.debug(" ignore!!!! size:" + data.size() + "\t");
            return -1;
        }
        // A size at or above the threshold means zero, and any pending half of a one is discarded.
        if (lineClassifier(data.size(), sumCount(data))) {
            // 可以确定是“0”,重置
            mPreBitIs1 = false;
            return 0;
        } else {
            // 确定是 “1”情况
            if (mPreBitIs1) {
                mPreBitIs1 = false;
                return 1;
            } else {
                // 首个 “1”，缓存
                mPreBitIs1 = true;
                return -1;
            }
        }

    }

    private boolean lineClassifier(long size, long count) {
        // The threshold is (count - b) / k, or |b| when k is zero. For example, with k=1, b=0 and
        // sum 5, a list of 4 samples gives 4 >= 5 false, so it counts as half of a one. With the
        // three-parameter form (k2=-1, b2=0), a sum of -3 gives a threshold of 3.
        double originRef1k = mK1 == 0 ? Math.abs(mB1) : (1 / mK1) * (count - mB1);
        double originRef2k = mK2 == 0 ? Math.abs(mB2) : (1 / mK2) * (count - mB2);
        if (count > 0) {
            return (size >= originRef1k);
        } else {
            return (size >= originRef2k);
        }
    }

    private boolean shouldIgnore(List<Short> data) {
        return data.size() < 3;
    }

    private long sumCount(List<Short> data) {
        long count = 0;
        for (short i : data) {
            count += i;
        }
        return count;
    }

    @Override
    public void receive(short[] droppedaudio) {
        mShortDataCollecter.collect(droppedaudio);
        List<List<Short>> cache = mShortDataCollecter.getCollectedShortData();
        for (List<Short> data : cache) {
            int num = classifierData(data);
            if (num == 1) {
                mBitEmitter.sendBit1();
            } else if (num == 0) {
                mBitEmitter.sendBit0();
            }
        }
        cache.clear();
    }

    @Override
    public void initial(String... parameters) {
        // Index 0 is never read. Three values set line one and mirror it for line two by negating
        // both k and b; five values set both lines independently; any other count keeps the
        // current values.
        if (parameters.length == 3) {
            mK1 = Double.parseDouble(parameters[1]);
            mB1 = Double.parseDouble(parameters[2]);
            mK2 = -mK1;
            mB2 = -mB1;
        } else if (parameters.length == 5) {
            mK1 = Double.parseDouble(parameters[1]);
            mB1 = Double.parseDouble(parameters[2]);
            mK2 = Double.parseDouble(parameters[3]);
            mB2 = Double.parseDouble(parameters[4]);
        }
    }

}

/*
 * Decodes bits from fixed 20-sample windows. It starts at the first sample louder than 5000 and
 * nudges each window start onto a nearby quiet sample. It then compares the absolute window sum
 * with a threshold taken from that window. Large sums emit bit 0 and small sums emit bit 1.
 */
package com.torderel.openplatform.box.connection.audio;

public class SumAudioSignalSink implements IAudioSignalSink {

    public static final String NAME = "sum";

    private static final int VALID_VALUE = 5000;

    private int mBreakingSum = 100000;

    private static final int WINDOWS_SIZE = 20;
    private static final int WINDOWS_SIZE_TOLERANT = 4;
    private IBitEmitter mBitEmitter;

    public SumAudioSignalSink(IBitEmitter bitEmitter) {
        this.mBitEmitter = bitEmitter;
    }


    @Override
    public void initial(String... params) {

    }

    private int decideBreakingSum(short[] data) {
        short max = 0;
        for (short shortData : data) {
            if (max < shortData) {
                max = shortData;
            }

        }
        return (10000);

    }


    /**
     * Returns shorts.length when no sample is louder than 5000, and receive then emits nothing.
     */
    private int findBegin(short[] shorts) {
        int i = 0;
        while (i < shorts.length && Math.abs(shorts[i]) <= VALID_VALUE) {
            i++;
        }
        return (i);
    }

    /**
     * Searches the 8 samples from window-4 to window+3 and returns the index with the smallest
     * magnitude. The window start can therefore move back by up to 4 samples, so each loop step
     * advances at least 16.
     */
    private int reViseWindowsBegin(short[] shorts, int window) {
        if (window < WINDOWS_SIZE_TOLERANT) return (window);
        int begin = window - WINDOWS_SIZE_TOLERANT;
        int minV = Integer.MAX_VALUE;
        int minIndex = 0;
        for (int i = 0; i < WINDOWS_SIZE_TOLERANT * 2; i++) {
            // 不越过数据末尾
            if (begin + i >= shorts.length) {
                break;
            }
            if (Math.abs(shorts[begin + i]) < minV) {
                minV = Math.abs(shorts[begin + i]);
                minIndex = begin + i;
            }
        }
        return (minIndex);
    }

    /**
     * The window is cut short at the end of the array, and the sign of the sum is dropped.
     */
    private int sumWindow(short[] shorts, int windowBegin) {
        int end = windowBegin + WINDOWS_SIZE;
        int sum = 0;
        if (shorts.length < end) {
            end = shorts.length;
        }
        for (int i = windowBegin; i < end; i++) {
            sum += shorts[i];
        }
        return sum < 0 ? -sum : sum;
    }

    @Override
    public void receive(short[] shorts) {

        if (shorts == null || shorts.length == 0) {
            return;
        }

        int begin = findBegin(shorts);

        while (true) {
            // 将窗口起点修正到附近绝对值最小的采样点
            begin = reViseWindowsBegin(shorts, begin);
            // This check comes before decideBreakingSum so that its loop can read all 20 samples
            // without passing the end.
            if (shorts.length < begin + WINDOWS_SIZE) {
                break;
            }
            mBreakingSum = decideBreakingSum(shorts, begin);
            if (sumWindow(shorts, begin) > mBreakingSum) {
                mBitEmitter.sendBit0();
            } else {
                mBitEmitter.sendBit1();
            }
            begin += WINDOWS_SIZE;
        }

    }


    /**
     * Ten times the absolute value of the largest (signed) sample in the window. For example, a
     * peak of 1000 gives 10000, and a window summing to -12000 then emits bit 0.
     */
    private int decideBreakingSum(short[] shorts, int windowBegin) {
        int stdMax = shorts[windowBegin];
        for (int i = 0; i < WINDOWS_SIZE; i++) {
            int temp = shorts[windowBegin + i];

            if (stdMax < temp) {
                stdMax = temp;
            }

        }
        stdMax = (stdMax < 0 ? -stdMax : stdMax) * 10;
        return (stdMax);

    }

}

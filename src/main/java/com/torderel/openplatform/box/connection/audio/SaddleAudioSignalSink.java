/*
 * Receives audio buffers and locates their local extremes. A copy of each buffer keeps only
 * samples strictly above or strictly below both neighbours, plus the first and last samples, and
 * zeroes the rest. filterSaddle then walks the kept nonzero entries in order. It groups them by
 * whether their sign matches the first sample, and looks up the largest magnitude in each group
 * once a matching sign returns after an opposite one.
 */
package com.torderel.openplatform.box.connection.audio;

import java.util.LinkedList;
import java.util.List;

/**
 * 鞍点检测 知道前一个鞍点位置和后一个鞍点位置, 直到遇到和第一个鞍点符号相同的那个鞍点, 找到这些鞍点之中回波值最大的一个鞍点
 */
public class SaddleAudioSignalSink implements IAudioSignalSink {
    public static final String NAME = "saddle";

    private static final int WINDOWS_SIZE = 20;

    private static final int WINDOWS_SIZE_TOLERANT = 4;

    private IBitEmitter mBitEmitter;


    public SaddleAudioSignalSink(IBitEmitter emitter) {
        mBitEmitter = emitter;
    }

    /**
     * Index 0 always seeds the current list, even when its value is zero. Same-signed points join
     * the current list only until the first opposite-signed point appears.
     */
    private void filterSaddle(short[] data) {
        List<SaddlePoint> currentList = new LinkedList<SaddlePoint>(); // 当前记录的峰值队列
        List<SaddlePoint> oppositeList = new LinkedList<SaddlePoint>(); // 对面的峰值队列
        int nextSaddlePoint = 0;
        SaddlePoint currentSaddle = new SaddlePoint(0, data[0]);
        currentList.add(currentSaddle);

        do {
            // The loop ends once nextSaddle returns the last index, which also ends a one-sample
            // buffer at once.
            nextSaddlePoint = nextSaddle(data, nextSaddlePoint);
            if (!isSameSign(data[currentSaddle.position], data[nextSaddlePoint])) {
                oppositeList.add(new SaddlePoint(nextSaddlePoint, data[nextSaddlePoint]));
            } else if (oppositeList.size() == 0) {
                currentList.add(new SaddlePoint(nextSaddlePoint, data[nextSaddlePoint]));
            } else {
                SaddlePoint sp = getAbsoluteMaxPoint(currentList);
                SaddlePoint op = getAbsoluteMaxPoint(oppositeList);

            }
            
        } while (nextSaddlePoint != data.length - 1);
    }

    /**
     * Returns the first point of greatest magnitude, so ties keep the earlier one. An empty list
     * makes get(0) throw.
     */
    private SaddlePoint getAbsoluteMaxPoint(List<SaddlePoint> points) {
        SaddlePoint aimSaddle = points.get(0);
        for (SaddlePoint maybe : points) {
            if (Math.abs(aimSaddle.value) < Math.abs(maybe.value)) {
                aimSaddle = maybe;
            }
        }
        return aimSaddle;
    }

    /**
     * Endpoints always count. An interior sample counts only when it is strictly above both
     * neighbours or strictly below both, so in {1, 3, 3, 1} neither 3 is marked.
     */
    private boolean isSaddlePoint(short[] data, int position) {
        if (position == 0 || position == data.length - 1) {
            return true;
        }
        return (data[position] > data[position + 1] && data[position] > data[position - 1])
                || (data[position] < data[position + 1] && data[position] < data[position - 1]);
    }

    private boolean isSecondPointValid(SaddlePoint trusted, SaddlePoint tested) {
        // The ratio is taken by integer division: 90 against 10 gives 9 and passes, while 100
        // against 10 gives 10 and fails.
        if (Math.abs(trusted.value / tested.value) < 10) {
            return true;
        }
        return false;
    }


    @Override
    public void initial(String... arg) {

    }

    @Override
    public void receive(short[] data) {

        if (data == null || data.length == 0) {
            return;
        }
        // Zeroing happens on a copy, and the saddle test reads the original data, so zeroing one
        // sample cannot change its neighbour's result.
        short[] saddlePoint = new short[data.length];
        System.arraycopy(data, 0, saddlePoint, 0, data.length);

        for (int p = 0; p < data.length; ++p) {
            if (!isSaddlePoint(data, p)) {
                saddlePoint[p] = 0;
            }
        }

        filterSaddle(saddlePoint);

    }

    private boolean isSameSign(short former, short another) {
        // Zero is grouped with the positive values.
        return (former < 0) == (another < 0);
    }

    /**
     * Returns the next nonzero index after the given one, or the last index when none remains or
     * when the search is already at the end.
     */
    private int nextSaddle(short[] data, int formerSaddlePoint) {
        if (formerSaddlePoint == data.length - 1) {
            return formerSaddlePoint;
        }
        for (int i = formerSaddlePoint + 1; i < data.length; ++i) {
            if (data[i] != 0) {
                return i;
            }
        }
        return data.length - 1;
    }

    /**
     * Mirrors nextSaddle by searching backwards, and returns 0 when no earlier nonzero entry
     * exists.
     */
    private int previousSaddle(short[] data, int formerSaddlePoint) {
        if (formerSaddlePoint == 0) {
            return 0;
        }
        for (int i = formerSaddlePoint - 1; i >= 0; --i) {
            if (data[i] != 0) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Pairs a sample index with the value read there when the point was recorded.
     */
    public class SaddlePoint {
        int position;
        short value;

        public SaddlePoint(int pos, short value) {
            this.position = pos;
            this.value = value;
        }
    }

}

/*
 * Flips the sign of short same-polarity runs (one to three samples) in place and returns the same
 * array. A sample counts as positive only when it is above zero, so zero joins the negative side.
 */
package com.torderel.openplatform.box.connection.audio;

/**
 * 去除杂波过滤器
 * 如果由1-3个相同符号的点夹在其他符号的两边则夹在中间的点使用负号取反
 */
public class BuzzAudioSignalFilter implements IAudioSignalFilter {

    private static final String BUZZ_FILTER_NAME = "Buzz Filter";

    @Override
    public short[] filter(short[] droppedaudio) {
        // Null or empty input yields null rather than an empty array.
        if (droppedaudio == null || droppedaudio.length == 0)
            return null;
        int count = 0;
        // 原始符号
        boolean prePositive = (droppedaudio[0] > 0);
        for (int i = 0; i < droppedaudio.length; i++) {
            boolean curPositive = (droppedaudio[i] > 0);
            if (prePositive != curPositive) {
                // A run is judged only when the sign changes after it, so a run at the very start
                // can be flipped but the final run never is. For example, [5,5,-3,-3,7] flips
                // indices 0-1 at i=2 and indices 2-3 at i=4, giving [-5,-5,3,3,7].
                if (count > 0 && count < 4) {
                    // 如果符号改变,并且符号持续次数小于4
                    for (int ii = 1; ii <= count; ii++) {
                        int position = i - ii;
                        droppedaudio[position] = (short) (-droppedaudio[position]);
                    }
                }
                count = 0;
            }
            prePositive = curPositive;
            count++;
        }
        return droppedaudio;
    }

    @Override
    public String getName() {
        return BUZZ_FILTER_NAME;
    }

}

/*
 * Removes brief sign flips from a sample buffer in place. Whenever the sign changes, the run of
 * one to three samples that ended there is negated.
 */
package com.torderel.openplatform.box.connection.audio;

public class RectifySignalFilter implements IAudioSignalFilter {

    private static final String RECTIFY_FILTER_NAME = "Rectify Filter";

    private static final int WINDOWS_SIZE = 20;

    @Override
    public short[] filter(short[] data) {
        // An empty or null buffer yields null rather than an empty array.
        if (data == null || data.length == 0) {
            return null;
        }
        // Zero counts as not positive, so it joins negative runs.
        boolean currentPositive = data[0] > 0;
        int pointCount = 0;
        for (int i = 0; i < data.length; ++i) {
            boolean temp = data[i] > 0;
            // For example, with {5, 5, 5, 5, -2, 5}, the run of four is kept at index 4, and at
            // index 5 the one-sample run flips -2 to 2. The final run is never checked, because no
            // sign change follows it.
            if (currentPositive != temp) {
                // flip short runs (fewer than 4 samples) of the same sign
                if (pointCount > 0 && pointCount < 4) {
                    for (int j = 1; j <= pointCount; ++j) {
                        data[i - j] = (short) -data[i - j];
                    }
                }
                pointCount = 0;
            }
            ++pointCount;
            currentPositive = temp;
        }
        return data;
    }

    @Override
    public String getName() {
        return RECTIFY_FILTER_NAME;
    }

}

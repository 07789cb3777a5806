package com.torderel.openplatform.box.connection.audio;

/**
 * Replaces each sample with the mean of the last {@code window} input samples, itself included;
 * the first samples average over what has been seen so far.
 */
public class MovingAverageFilter implements IAudioSignalFilter {
    private static final String NAME = "Moving_Average_Filter";
    private final int mWindow;

    public MovingAverageFilter(int window) {
        mWindow = Math.max(1, window);
    }

    @Override
    public short[] filter(short[] samples) {
        short[] input = samples.clone();
        long sum = 0;
        for (int i = 0; i < input.length; i++) {
            sum += input[i];
            if (i >= mWindow) {
                sum -= input[i - mWindow];
            }
            samples[i] = (short) (sum / Math.min(i + 1, mWindow));
        }
        return samples;
    }

    @Override
    public String getName() {
        return NAME;
    }
}

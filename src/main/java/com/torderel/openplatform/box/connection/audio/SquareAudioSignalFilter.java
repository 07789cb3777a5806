/*
 * Squares each sample into 1 or -1 by its sign, so only the zero-crossing shape of the signal is
 * left.
 */
package com.torderel.openplatform.box.connection.audio;

public class SquareAudioSignalFilter implements IAudioSignalFilter {


    private static final String SQUARE_FILTER_NAME = "Square Filter";
    private static final int CRITICAL_VALUE = 0;

    @Override
    public short[] filter(short[] input) {
        if (input == null) return null;
        short[] shorts = new short[input.length];
        for (int i = 0; i < input.length; i++) {
            if (input[i] > CRITICAL_VALUE) {
                shorts[i] = 1;
            } else {
                shorts[i] = -1;
            }
        }
        return shorts;
    }

    @Override
    public String getName() {
        return SQUARE_FILTER_NAME;
    }
}

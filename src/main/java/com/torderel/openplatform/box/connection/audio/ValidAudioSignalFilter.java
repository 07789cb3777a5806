/*
 * Drops the quiet lead-in before the first sample louder than 4000, keeping ten samples of margin.
 */
package com.torderel.openplatform.box.connection.audio;

public class ValidAudioSignalFilter implements IAudioSignalFilter {


    private static final String VALID_FILTER_NAME = "Valid Filter";
    private static final short CRITICAL_VALUE = 4000;

    @Override
    public short[] filter(short[] input) {
        int i = 0;
        while (i < input.length && Math.abs(input[i]) <= CRITICAL_VALUE) {
            i++;
        }

        if (i == input.length - 1) {
            return null;
        } else if (i > 20) {
            // For example, with 200 samples and the first loud one at index 50, this copies 160
            // samples from index 40. When the first loud sample is at index 20 or earlier, the
            // input array itself is returned.
            short[] shorts = new short[input.length - i + 10];
            System.arraycopy(input, i - 10, shorts, 0, input.length - i + 10);
            return shorts;
        }
        return input;
    }

    @Override
    public String getName() {
        return VALID_FILTER_NAME;
    }
}

/*
 * Supplies fixed 20-sample waveforms for bits 0 and 1, each in a high-first and a low-first table,
 * where each low table holds the negated values of its high table. A 0 flips the stored polarity
 * and a 1 keeps it, so the table chosen for each bit depends on the bits sent before it.
 */
package com.torderel.openplatform.box.connection.audio;

/**
 * 功能：实现正弦波波形
 */
public class AudioSineWave implements IAudioWave {
    private static final short[] WAVE_0H_SINE = {0, 5114, 10103, 14844, 19222, 23128, 26467, 29158, 31134, 32346,
            32766, 32383, 31206, 29264, 26604, 23293, 19410, 15052, 10325, 5344};

    private static final short[] WAVE_0L_SINE = {0, -5114, -10103, -14844, -19222, -23128, -26467, -29158, -31134,
            -32346, -32766, -32383, -31206, -29264, -26604, -23293, -19410, -15052, -10325, -5344};

    private static final short[] WAVE1H_SINE = {0, 10103, 19222, 26467, 31134, 32766, 31206, 26604, 19410, 10325, 233,
            -9881, -19032, -26329, -31060, -32765, -31276, -26740, -19598, -10546};

    private static final short[] WAVE1L_SINE = {0, -10103, -19222, -26467, -31134, -32766, -31206, -26604, -19410,
            -10325, -233, 9881, 19032, 26329, 31060, 32765, 31276, 26740, 19598, 10546};

    private boolean mIsLastStateLow = true;

    public short[] getWave0() {
        if (mIsLastStateLow) {
            mIsLastStateLow = false;
            return WAVE_0H_SINE;
        } else {
            mIsLastStateLow = true;
            return WAVE_0L_SINE;
        }
    }

    /**
     * Returns a shared static array, so callers must not modify it.
     */
    public short[] getWave1() {
        if (mIsLastStateLow) {
            return WAVE1H_SINE;
        } else {
            return WAVE1L_SINE;
        }
    }

}

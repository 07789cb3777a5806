/*
 * Builds four 20-sample square waveforms from the configured peak and foot levels, once, at
 * construction. It then picks between them by a polarity flag that a 0 flips and a 1 keeps.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.openplatform.box.CashBoxContext;

/**
 * 功能： 方波波形
 */
public class AudioSquareWave implements IAudioWave {
    private short[] mWave0h = new short[20];
    private short[] mWave0l = new short[20];
    private short[] mWave1h = new short[20];
    private short[] mWave1l = new short[20];
    /**
     * True when the last wave ended at the foot level. Starting low, getWave0() gives mWave0h,
     * which ends at the peak, and sets the flag false. A following getWave1() gives mWave1l, foot
     * then peak, which again ends at the peak, so the flag stays false.
     */
    private boolean mIsLastStateLow = true;
    private IAudioDriverConfig mAudioDriverConfig = CashBoxContext.getsInstance().getAudioDriverConfig();

    public AudioSquareWave() {
        prepareSquareWave();
    }

    private void preSquare0hight() {
        //正极性，输出较大电压来代表0
        for (int i = 0; i < 20; i++) {
            // Config values are cast to short, so they are expected to fit in 16 bits.
            mWave0h[i] = (short) (mAudioDriverConfig.getMaxPeak());
        }
    }

    private void preSquare0low() {
        //正极性，输出较小电压来代表0
        for (int i = 0; i < 20; i++) {
            mWave0l[i] = (short) (mAudioDriverConfig.getMinFoot());
        }
    }

    private void preSquare1hight() {
        //先输出较大电压再输出较小电压来代表1
        for (int i = 0; i < 20; i++) {
            if (i < 10) {
                mWave1h[i] = (short) (mAudioDriverConfig.getMaxPeak());
            } else {
                mWave1h[i] = (short) (mAudioDriverConfig.getMinFoot());
            }
        }
    }

    private void preSquare1low() {
        //先输出较小电压再输出较大电压来代表1
        for (int i = 0; i < 20; i++) {
            if (i < 10) {
                mWave1l[i] = (short) (mAudioDriverConfig.getMinFoot());
            } else {
                mWave1l[i] = (short) (mAudioDriverConfig.getMaxPeak());
            }
        }
    }

    private void prepareSquareWave() {
        preSquare0hight();
        preSquare0low();
        preSquare1hight();
        preSquare1low();
    }

    /**
     * The arrays returned are the instance's own, so callers must not modify them.
     */
    public short[] getWave0() {
        if (mIsLastStateLow) {
            mIsLastStateLow = false;
            return mWave0h;
        } else {
            mIsLastStateLow = true;
            return mWave0l;
        }
    }

    public short[] getWave1() {
        if (mIsLastStateLow) {
            return mWave1h;
        } else {
            return mWave1l;
        }
    }
}

/*
 * Yields 35 CustomAudioDriverConfig values in sequence. Each is built from the current
 * wait-before-record and leading-tone values, and one of the two grows by 500 after every call.
 */
package com.torderel.minicashbox.utils;

import com.torderel.openplatform.box.connection.audio.CustomAudioDriverConfig;
import com.torderel.openplatform.box.connection.audio.IAudioDriverConfig;

import java.util.Iterator;

public class AudioConfigIterator implements Iterator<IAudioDriverConfig> {

    //单次调整幅度
    private static final int LEADING_STEP = 500;

    private static final int WAITING_STEP = 500;
    //等待beforRecord时间
    private int mWaitingBeforeRecord = 500;

    //前导音时间
    private int mLeadingNumber = 1500;

    private int mMaxWaiting = 4000;

    private int mMaxLeadingNum = 4000;

    private int mCurrent = 0;

    private int mSize = 35;

    @Override
    public boolean hasNext() {
        return mCurrent < mSize;
    }

    @Override
    public IAudioDriverConfig next() {
        // Past the last config this returns null instead of throwing NoSuchElementException.
        if (mCurrent >= mSize) {
            return null;
        }
        // The config takes the values from before this call's step. The first five are (500,1500),
        // (500,2000), (500,2500), (500,3000) and (500,3500), and the sixth is (1000,3500).
        IAudioDriverConfig config = new CustomAudioDriverConfig(mWaitingBeforeRecord, mLeadingNumber);
        mCurrent += 1;
        // Every fifth call raises mWaitingBeforeRecord by 500 and the other calls raise mLeadingNumber by
        // 500. After 35 calls that is 500+7*500=4000 and 1500+28*500=15500.
        if (mCurrent % 5 == 0) {
            mWaitingBeforeRecord += WAITING_STEP;
        } else {
            mLeadingNumber += LEADING_STEP;
        }
        return config;
    }

    @Override
    public void remove() {
        return;
    }
}

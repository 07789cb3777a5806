/*
 * Holds the two timings passed to the constructor and returns fixed constants for every other
 * setting. Only the wait before recording and the leading count therefore differ between
 * instances.
 */
package com.torderel.openplatform.box.connection.audio;

public class CustomAudioDriverConfig implements IAudioDriverConfig {

    private int mWaitBeforeRecord;
    private int mLeadingNumber;

    public CustomAudioDriverConfig(int waitBeforeRecord, int leadingNumber) {
        mWaitBeforeRecord = waitBeforeRecord;
        mLeadingNumber = leadingNumber;
    }

    @Override
    public int getLeadingNumber() {
        return mLeadingNumber;
    }

    @Override
    public int getWaitBeforeRecord() {
        return mWaitBeforeRecord;
    }

    @Override
    public String getHandleResponseMethod() {
        return "default";
    }

    @Override
    public String[] getHandleResponseMethodParameter() {
        // Returns a new empty array on each call, so callers receive zero parameters rather than
        // null.
        return new String[] {};
    }

    @Override
    public int getMaxPeak() {
        return 26767;
    }

    @Override
    public int getMinFoot() {
        return -26768;
    }

    @Override
    public int getRedundance() {
        return 132;
    }

    @Override
    public boolean getUseSine() {
        return false;
    }

    @Override
    public int getWaitAfterRecord() {
        return 1000;
    }

}

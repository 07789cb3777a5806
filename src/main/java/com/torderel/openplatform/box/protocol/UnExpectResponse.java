/*
 * Fallback response that keeps the raw frame bytes, by reference, alongside the base type, cmd and
 * status.
 */
package com.torderel.openplatform.box.protocol;

public class UnExpectResponse extends BaseBoxResponse {
    private byte[] mFramData;

    public byte[] getFramData() {
        return mFramData;
    }

    public void setFramData(byte[] framData) {
        this.mFramData = framData;
    }
}

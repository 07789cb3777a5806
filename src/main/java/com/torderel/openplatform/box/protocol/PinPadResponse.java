/*
 * Response for PIN pad frames of type 0xE2 and cmd 0x13, whose payload is kept as one hex string
 * in mData.
 */
package com.torderel.openplatform.box.protocol;

public class PinPadResponse extends BaseBoxResponse {
    private static final int PIN_PAD_TYPE = 0xE2;
    private static final int PIN_PAD_CMD = 0x13;
    private String mData;

    {
        type = PIN_PAD_TYPE;
        cmd = PIN_PAD_CMD;
        status = 0;
    }

    public static boolean isPinpadResponse(BaseBoxResponse response) {
        return response.type == PIN_PAD_TYPE && response.cmd == PIN_PAD_CMD;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    @Override
    public String toString() {
        return super.toString() + "\nmData: " + mData;
    }
}

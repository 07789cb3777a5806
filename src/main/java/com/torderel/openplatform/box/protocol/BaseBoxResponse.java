/*
 * Holds the fields decoded from one response frame, with -99 (and -1 for session) meaning not yet
 * set; parsers and subclasses fill them in, and toString prints them in hex.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.ByteUtils;

public class BaseBoxResponse {
    private byte[] fullCommand;
    public static final int STATUS_SUCCESS = 0x00;
    public int session = -1;
    public int type = -99;
    public int cmd = -99;
    public int status = -99;


    public byte[] getFullCommand() {
        return fullCommand;
    }

    /**
     * Only a status of exactly 0 counts, so the -99 default reads as failure.
     */
    public boolean isStatusSuccess() {
        return status == STATUS_SUCCESS;
    }

    public void setFullCommand(byte[] fullCommand) {
        this.fullCommand = fullCommand;
    }

    @Override
    public String toString() {
        String fullCommand = ByteUtils.byteArray2HexString(this.fullCommand);
        return "type: " + ByteUtils.toHex(this.type) + "; cmd = " + ByteUtils.toHex(this.cmd) +
                "; status = " + ByteUtils.toHex(this.status)
                + "; fullCommand =" + fullCommand;
    }
}

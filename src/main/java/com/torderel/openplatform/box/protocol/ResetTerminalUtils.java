/*
 * Builds the four-byte reset request, type 0xE2 and cmd 0x12 with zero length, and turns a reply
 * buffer into hex text.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.ByteUtils;

public class ResetTerminalUtils {

    private static byte CMD = 0x12;
    private static byte TYPE = (byte) 0xE2;
    private static byte[] LEN = {0x00, 0x00};

    public ResetTerminalUtils() {
    }

    public static byte[] getPackMsg() {
        byte[] bytes = new byte[4];
        bytes[0] = ResetTerminalUtils.TYPE;
        bytes[1] = ResetTerminalUtils.CMD;
        bytes[2] = ResetTerminalUtils.LEN[0];
        bytes[3] = ResetTerminalUtils.LEN[1];
        return bytes;
    }

    public String parseRespData(byte[] buffer, int dataLen) {
        // Converts dataLen bytes starting at index 0, so the whole reply range, not one status
        // byte, becomes the returned string.
        String status = ByteUtils.getHexString(buffer, 0, dataLen);
        return status;
    }

}

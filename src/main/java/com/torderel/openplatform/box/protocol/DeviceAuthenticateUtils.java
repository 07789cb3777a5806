/*
 * Builds the 13-byte device authentication request: type 0xE1, cmd 0x04, length 0x0009, a key
 * byte, and eight bytes taken from the random string.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

/*
 * 认证工具
 * */
public class DeviceAuthenticateUtils {

    /*
     * 生成报文
     * 认证类型标志 + 8字节的随机数
     * */
    private static byte TYPE = (byte) 0xE1;
    private static byte CMD = (byte) 0x04;
    private static byte[] LEN = new byte[]{(byte) 0x00, (byte) 0x09};

    public static byte[] getPackMsg(byte key, String random) {
        byte[] msg = new byte[13];
        msg[0] = TYPE;
        msg[1] = CMD;
        msg[2] = LEN[0];
        msg[3] = LEN[1];
        msg[4] = key;
        int i = 5;
        short[] value = ByteUtils.stringToShortArray(random);
        Log.INSTANCE.debug("random length is " + value.length);
        // Fills bytes 5 to 12 from the first eight values, casting each down to a byte, so the
        // random string must yield at least eight values; any extra values are ignored.
        for (int j = 0; i < msg.length; i++, j++) {
            msg[i] = (byte) value[j];
        }

        return msg;
    }
}

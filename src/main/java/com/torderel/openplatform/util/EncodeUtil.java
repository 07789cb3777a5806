package com.torderel.openplatform.util;

/**
 * Upper-case hex for the values sent to the server (cipher text, MAC, PIN block).
 */
public class EncodeUtil {
    public static String bytesToHexString(byte[] bytes) {
        return ByteUtils.byteArray2HexString(bytes).toUpperCase();
    }

    public static byte[] hexStringToByte(String hex) {
        return ByteUtils.hexString2ByteArray(hex);
    }
}

package com.torderel.openplatform.util;

/**
 * PIN formatting before the PIN is enciphered.
 */
public class PinUtil {
    /**
     * Builds the 8-byte PIN field of an ANSI X9.8 (ISO 9564 format 0) PIN block from the ASCII
     * digits: one nibble 0, one nibble PIN length, the digits, then F nibbles. No PAN is given
     * here, so the block is this field. "123456" gives 06 12 34 56 FF FF FF FF.
     */
    public static byte[] dealPin(byte[] pin) {
        StringBuilder nibbles = new StringBuilder("0").append(Integer.toHexString(pin.length));
        for (byte digit : pin) {
            nibbles.append((char) digit);
        }
        while (nibbles.length() < 16) {
            nibbles.append('F');
        }
        return ByteUtils.hexString2ByteArray(nibbles.toString());
    }
}

package com.torderel.openplatform.util;

/**
 * Byte, hex and BCD conversions used by the box protocol. Hex strings are written in lower case
 * here; {@link #toHex(Integer)} keeps the upper-case form of {@link Util#toHex(Integer)}.
 */
public class ByteUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Two upper-case hex digits of the low byte, e.g. -1 gives "FF".
     */
    public static String toHex(Integer value) {
        return Util.toHex(value);
    }

    /**
     * A null array gives "".
     */
    public static String byteArray2HexString(byte[] bytes) {
        return bytes == null ? "" : getHexString(bytes, 0, bytes.length);
    }

    /**
     * Hex of {@code length} bytes from {@code offset}.
     */
    public static String getHexString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]).append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Hex bytes separated by one space, e.g. "03 00 02".
     */
    public static String byteArray2HexStringWithSpace(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(getHexString(bytes, i, 1));
        }
        return sb.toString();
    }

    /**
     * Either case is accepted; an odd length or a non-hex digit throws IllegalArgumentException.
     */
    public static byte[] hexString2ByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * Packs decimal digits two to a byte; an odd count gets a leading 0, so "123" gives 01 23.
     */
    public static byte[] str2Bcd(String digits) {
        String even = digits.length() % 2 == 0 ? digits : "0" + digits;
        return hexString2ByteArray(even);
    }

    /**
     * Each character becomes one value, its char code, so "ab" gives {97, 98}.
     */
    public static short[] stringToShortArray(String text) {
        short[] values = new short[text.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (short) text.charAt(i);
        }
        return values;
    }
}

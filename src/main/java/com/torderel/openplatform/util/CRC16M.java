package com.torderel.openplatform.util;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, initial value 0xFFFF), appended low byte first.
 */
public class CRC16M {
    public static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    /**
     * Returns a copy of {@code data} with the two CRC bytes appended.
     */
    public static byte[] appendCRC16Check(byte[] data) {
        int crc = crc16(data, 0, data.length);
        byte[] result = new byte[data.length + 2];
        System.arraycopy(data, 0, result, 0, data.length);
        result[data.length] = (byte) crc;
        result[data.length + 1] = (byte) (crc >> 8);
        return result;
    }

    /**
     * Checks a whole CRC16 frame: header, session, length and data, CRC, tail. The CRC covers the
     * length and data bytes, that is everything between the session byte and the CRC.
     */
    public static boolean verifyCRC16Frame(byte[] frame) {
        if (frame == null || frame.length < 7) {
            return false;
        }
        int crc = crc16(frame, 2, frame.length - 5);
        return (frame[frame.length - 3] & 0xFF) == (crc & 0xFF)
                && (frame[frame.length - 2] & 0xFF) == ((crc >> 8) & 0xFF);
    }
}

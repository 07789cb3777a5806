package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The box commands, before framing. Each is type, cmd, a 2-byte big-endian data length and the
 * data; the reply carries the same type and cmd followed by a status byte. Types: 0xE1 device
 * (info, magnetic card, random, authentication, registration), 0xE2 terminal (reset, PIN pad,
 * firmware), 0xE3 IC card.
 */
public class TordeRelProtocol {
    private static final int TYPE_DEVICE = 0xE1;
    private static final int TYPE_TERMINAL = 0xE2;
    private static final int TYPE_IC_CARD = 0xE3;

    private static final int CMD_REGISTER = 0x06;
    private static final int CMD_PIN_PAD = 0x13;
    private static final int CMD_FIRMWARE = 0xFA;
    private static final int CMD_IC_55_DOMAIN = 0x02;
    private static final int CMD_IC_WRITE_DC_DATA = 0x03;
    private static final int CMD_IC_REVERSAL_INFO = 0x04;
    private static final int CMD_IC_CLEAR_REVERSAL_INFO = 0x05;
    private static final int CMD_IC_TRANSACTION_FAILED = 0x06;
    private static final int CMD_IC_PASSWORD = 0x07;

    /** Key byte of a device authentication answered with a 3DES cipher text. */
    private static final byte AUTH_KEY_3DES = 0x01;

    /** Firmware update phases, as FirmwareUpdateResponse reports them back. */
    private static final byte FIRMWARE_PREPARE = FirmwareUpdateResponse.FRIRMWARE_UPDATE_STATUS_PREPARE;
    private static final byte FIRMWARE_UPDATING = FirmwareUpdateResponse.FRIRMWARE_UPDATE_STATUS_UPDATING;
    private static final byte FIRMWARE_FINISHED = FirmwareUpdateResponse.FRIRMWARE_UPDATE_STATUS_FINISHED;

    /**
     * A command with its header.
     */
    static byte[] command(int type, int cmd, byte[] data) {
        byte[] command = new byte[data.length + 4];
        command[0] = (byte) type;
        command[1] = (byte) cmd;
        command[2] = (byte) (data.length >> 8);
        command[3] = (byte) data.length;
        System.arraycopy(data, 0, command, 4, data.length);
        return command;
    }

    public static byte[] getBoxInfo() {
        return ReadDeviceInfoUtils.getPackMsg();
    }

    public static byte[] resetTerminal() {
        return ResetTerminalUtils.getPackMsg();
    }

    /**
     * Asks the box to encipher the 8-character random with its 3DES device key.
     */
    public static byte[] authBoxDeviceWith3DES(String random) {
        return DeviceAuthenticateUtils.getPackMsg(AUTH_KEY_3DES, random);
    }

    /**
     * Signs the box in: the master key index (one byte, given in decimal) and the work key
     * enciphered under that master key (hex).
     */
    public static byte[] register(String workKeyMasterKey, String masterKeyIndex) {
        byte[] workKey = ByteUtils.hexString2ByteArray(workKeyMasterKey);
        byte[] data = new byte[workKey.length + 1];
        data[0] = (byte) Integer.parseInt(masterKeyIndex.trim());
        System.arraycopy(workKey, 0, data, 1, workKey.length);
        return command(TYPE_DEVICE, CMD_REGISTER, data);
    }

    /**
     * Reads a magnetic card for the order (12 characters), showing the amount (in fen) on the box.
     * The random (6 characters) salts the track cipher text; trackType selects what the box reads
     * and encryptMode how it enciphers.
     */
    public static byte[] readMagneticCard(String orderNo, String random, short trackType, String amount, int encryptMode) {
        return ReadMagneticCardUtils.getPackMsg(orderNo.getBytes(StandardCharsets.US_ASCII), random,
                (byte) trackType, amount, encryptMode);
    }

    /**
     * PIN entry on the box's PIN pad for a magnetic card.
     */
    public static byte[] getMagCardPaswd() {
        return command(TYPE_TERMINAL, CMD_PIN_PAD, new byte[0]);
    }

    /**
     * Starts an IC card trade: the amount in fen as 12 BCD digits and the local time as
     * yyMMddHHmmss in BCD. The reply carries field 55; status 0x40 instead means the card holds a
     * reversal record that must be cleared first.
     */
    public static byte[] getICCard55Domain(String amount) {
        String digits = amount == null ? "0" : amount;
        String padded = digits.length() >= 12 ? digits.substring(digits.length() - 12)
                : "000000000000".substring(digits.length()) + digits;
        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.ROOT).format(new Date());
        return command(TYPE_IC_CARD, CMD_IC_55_DOMAIN, ByteUtils.str2Bcd(padded + time));
    }

    /**
     * Hands the issuer's reply data (hex) to the card; "00" clears it after a trade.
     */
    public static byte[] writeIcCardDcData(String dcData) {
        return command(TYPE_IC_CARD, CMD_IC_WRITE_DC_DATA, ByteUtils.hexString2ByteArray(dcData));
    }

    public static byte[] getICCardReversalInfo() {
        return command(TYPE_IC_CARD, CMD_IC_REVERSAL_INFO, new byte[0]);
    }

    public static byte[] clearReversalInfo() {
        return command(TYPE_IC_CARD, CMD_IC_CLEAR_REVERSAL_INFO, new byte[0]);
    }

    /**
     * Tells the card that the trade failed.
     */
    public static byte[] transactionFailed() {
        return command(TYPE_IC_CARD, CMD_IC_TRANSACTION_FAILED, new byte[0]);
    }

    /**
     * PIN entry for an IC card: 1 for an offline PIN, 0 for online, then the order number.
     */
    public static byte[] getICCardPassword(String orderNo, boolean isOffLinePin) {
        byte[] order = orderNo == null ? new byte[0] : orderNo.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[order.length + 1];
        data[0] = (byte) (isOffLinePin ? 1 : 0);
        System.arraycopy(order, 0, data, 1, order.length);
        return command(TYPE_IC_CARD, CMD_IC_PASSWORD, data);
    }

    /**
     * Announces a firmware image: phase 0x5A, firmware type, image size (4 bytes).
     */
    public static byte[] prepareUpdate(byte firmwareType, int fileSize) {
        return command(TYPE_TERMINAL, CMD_FIRMWARE, new byte[]{FIRMWARE_PREPARE, firmwareType,
                (byte) (fileSize >> 24), (byte) (fileSize >> 16), (byte) (fileSize >> 8), (byte) fileSize});
    }

    /**
     * One image chunk: phase 0x00, firmware type, chunk serial (2 bytes, from 1), chunk bytes.
     */
    public static byte[] firmwareUpdating(int serial, byte firmwareType, byte[] chunk) {
        byte[] data = new byte[chunk.length + 4];
        data[0] = FIRMWARE_UPDATING;
        data[1] = firmwareType;
        data[2] = (byte) (serial >> 8);
        data[3] = (byte) serial;
        System.arraycopy(chunk, 0, data, 4, chunk.length);
        return command(TYPE_TERMINAL, CMD_FIRMWARE, data);
    }

    /**
     * Ends the update: phase 0xA5, firmware type, number of chunks sent (2 bytes).
     */
    public static byte[] finishUpdate(int chunkCount, byte firmwareType) {
        return command(TYPE_TERMINAL, CMD_FIRMWARE, new byte[]{FIRMWARE_FINISHED, firmwareType,
                (byte) (chunkCount >> 8), (byte) chunkCount});
    }
}

/*
 * Stand-in for the P606 card-reader box, a device these machines don't have. It is not the box's
 * firmware: it answers the commands of TordeRelProtocol (and TordeRelProtocolExtension) in the
 * frames the SDK's response parsers read, from its own small state: its serial, its device and
 * master keys, the work key and SN key it is given, the one card it holds, its firmware edition
 * and a firmware image being written. Frames and keys use the SDK's own formats
 * (CRC16FramePackager, Des3Coder, DesCoder, TLV). StandInBoxConnection carries its frames in
 * place of Bluetooth when the setting picks it (see isPicked).
 */
package com.torderel.openplatform.box.connection.standin;

import com.torderel.openplatform.box.protocol.CRC16FramePackager;
import com.torderel.openplatform.box.protocol.FrameException;
import com.torderel.openplatform.box.protocol.Status;
import com.torderel.openplatform.tlv.SAXUnionFiled55Utils;
import com.torderel.openplatform.tlv.TLV;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.DesCoder;
import com.torderel.openplatform.util.Des3Coder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInBox {
    /** The name the box advertises: its short SN, whose head "38" makes it a P606. */
    public static final String SHORT_SN = "3800000001";
    public static final String UDID = CashBoxUtils.getValidUDID(SHORT_SN);

    private static final byte[] HARDWARE_ID = {0x50, 0x36, 0x30, 0x36, 0x00, 0x01};
    private static final byte HARDWARE_VERSION = 0x01;
    private static final byte[] PUBLIC_KEY_ID = {0, 0, 0, 0, 1};
    /** The box's own key for device authentication (3DES, key byte 0x01). */
    private static final byte[] DEVICE_KEY = "StandInDeviceKey".getBytes(StandardCharsets.US_ASCII);
    /** Terminal master key of index 1, the one the stand-in server enciphers work keys under. */
    private static final byte[] MASTER_KEY_1 = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
    /** The held card's key for its cryptograms (DES, X9.9 MAC). */
    private static final byte[] CARD_KEY = "CardKey1".getBytes(StandardCharsets.US_ASCII);
    private static final String CARD_PAN = "6222021234567890";
    private static final String CARD_EXPIRY = "3012";
    private static final String CARD_SERVICE_CODE = "220";

    /** The first line of a firmware image, which names the edition it holds (two hex digits). */
    private static final Pattern FIRMWARE_EDITION = Pattern.compile("[^\n]* v([0-9A-Fa-f]{2})\n");
    private static final int STATUS_IC_CARD_INSERTED = 0xA0;
    private static final int STATUS_REVERSAL_PENDING = 0x40;
    private static final int STATUS_PINPAD_NOT_SUPPORTED = 0xF3;

    private final CRC16FramePackager mReceived = new CRC16FramePackager();
    private final CRC16FramePackager mSent = new CRC16FramePackager();
    private final SecureRandom mRandom = new SecureRandom();

    /** The edition of the last firmware image taken, and the firmware setting it replaced. */
    private byte mTakenEdition;
    private String mTakenOver;
    /** 0x10 once the device info is written, 0x01 once the SN key is, as the SDK reads data[18]. */
    private byte mDeviceState;
    private final byte[] mTusn = new byte[14];
    private byte[] mWorkKey;
    private byte[] mSnKey;
    private byte[] mIssuedRandom;
    private boolean mOuterAuthed;
    /** The IC trade in progress: its amount and date (BCD) and the card's counter. */
    private String mAmount;
    private String mDate;
    private int mAtc;
    private String mPendingCryptogram;
    private ByteArrayOutputStream mFirmware;
    private int mFirmwareSize;
    private int mNextChunk;

    /**
     * The one setting: the system property cashbox.box, else the key box of cashbox-box.properties
     * on the class path. "standin" picks this box in place of Bluetooth. A second key, card
     * (cashbox.box.card), set to "ic" makes the held card a chip card; else it has a stripe only.
     * It is read at each card command, so the card can change between trades.
     */
    public static boolean isPicked() {
        return "standin".equals(setting("box"));
    }

    /**
     * The firmware edition it runs: that of the last image it took, else the key firmware
     * (cashbox.box.firmware, two hex digits), else 04. A new value of the key is another firmware.
     */
    private byte appEdition() {
        String firmware = setting("firmware");
        return firmware.equals(mTakenOver) ? mTakenEdition : (byte) Integer.parseInt(firmware.isEmpty() ? "04" : firmware, 16);
    }

    private static boolean chipCard() {
        return "ic".equals(setting("card"));
    }

    private static String setting(String key) {
        String value = System.getProperty("box".equals(key) ? "cashbox.box" : "cashbox.box." + key);
        if (value == null) {
            Properties properties = new Properties();
            try (InputStream in = StandInBox.class.getClassLoader().getResourceAsStream("cashbox-box.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (Exception ignored) {
                // an unreadable file counts as no setting
            }
            value = properties.getProperty(key);
        }
        return value == null ? "" : value.trim();
    }

    /** The work key the box was signed in with, or null before a register command. */
    public synchronized String getWorkKey() {
        return mWorkKey == null ? null : new String(mWorkKey, StandardCharsets.US_ASCII);
    }

    /**
     * Takes the bytes the phone wrote and gives back the reply frames. A frame that does not
     * unpack gets no answer, as from the box.
     */
    public synchronized List<byte[]> receive(byte[] bytes) {
        List<byte[]> replies = new ArrayList<>();
        byte[][] commands;
        try {
            commands = mReceived.unPackFrame(bytes);
        } catch (FrameException e) {
            return replies;
        }
        if (commands != null) {
            for (byte[] command : commands) {
                replies.add(mSent.packFrame(answer(command)));
            }
        }
        return replies;
    }

    private byte[] answer(byte[] command) {
        int type = command[0] & 0xFF;
        int cmd = command[1] & 0xFF;
        int length = ((command[2] & 0xFF) << 8) | (command[3] & 0xFF);
        byte[] data = Arrays.copyOfRange(command, 4, Math.min(command.length, 4 + length));
        switch ((type << 8) | cmd) {
            case 0xE101:
                return reply(type, cmd, 0, deviceInfo());
            case 0xE102:
                return readMagneticCard(type, cmd, data);
            case 0xE103:
                mIssuedRandom = new byte[data.length == 0 ? 8 : data[0]];
                mRandom.nextBytes(mIssuedRandom);
                return reply(type, cmd, 0, mIssuedRandom);
            case 0xE104:
                return authenticate(type, cmd, data);
            case 0xE106:
                return register(type, cmd, data);
            case 0xE212:
                mAmount = null;
                return reply(type, cmd, 0, new byte[0]);
            case 0xE213:
                // No PIN pad on this model: the phone takes the PIN.
                return reply(type, cmd, STATUS_PINPAD_NOT_SUPPORTED, new byte[0]);
            case 0xE21A:
                return tusnMac(type, cmd, data);
            case 0xE2FA:
                return firmware(type, cmd, data);
            case 0xE302:
                return field55(type, cmd, data);
            case 0xE303:
                return writeDcData(type, cmd, data);
            case 0xE304:
                return reply(type, cmd, 0, mPendingCryptogram == null ? new byte[0] : tlv(
                        "9F36", String.format("%04X", mAtc), "9F26", mPendingCryptogram));
            case 0xE305:
            case 0xE306:
                mPendingCryptogram = null;
                return reply(type, cmd, 0, new byte[0]);
            case 0xE307:
                return icCardPassword(type, cmd);
            case 0xA101:
                // External authentication answers the random this box issued last.
                mOuterAuthed = mIssuedRandom != null && data.length > 0;
                mIssuedRandom = null;
                return reply(type, cmd, mOuterAuthed ? 0 : Status.STATUS_EXTERNAL_AUTHENTICATE_FAIL, new byte[0]);
            case 0xA102:
                if (!mOuterAuthed) {
                    return reply(type, cmd, Status.STATUS_WRITE_CONDITION_UNCONFIRMED, new byte[0]);
                }
                mSnKey = data;
                mDeviceState |= 0x01;
                return reply(type, cmd, 0, new byte[0]);
            case 0xA103:
                if (!mOuterAuthed) {
                    return reply(type, cmd, Status.STATUS_WRITE_CONDITION_UNCONFIRMED, new byte[0]);
                }
                Arrays.fill(mTusn, (byte) 0);
                System.arraycopy(data, 0, mTusn, 0, Math.min(data.length, mTusn.length));
                mDeviceState |= 0x10;
                return reply(type, cmd, 0, new byte[0]);
            default:
                return reply(type, cmd, Status.STATUS_TYPE_ERROR, new byte[0]);
        }
    }

    /** type, cmd, status, 2-byte length, data: what BoxResponseParserFactory reads. */
    private static byte[] reply(int type, int cmd, int status, byte[] data) {
        byte[] reply = new byte[data.length + 5];
        reply[0] = (byte) type;
        reply[1] = (byte) cmd;
        reply[2] = (byte) status;
        reply[3] = (byte) (data.length >> 8);
        reply[4] = (byte) data.length;
        System.arraycopy(data, 0, reply, 5, data.length);
        return reply;
    }

    /** Hardware id, hardware version, firmware edition, UDID, state, key ids and the TUSN. */
    private byte[] deviceInfo() {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write(HARDWARE_ID, 0, HARDWARE_ID.length);
        info.write(HARDWARE_VERSION);
        info.write(appEdition());
        byte[] udid = ByteUtils.hexString2ByteArray(UDID);
        info.write(udid, 0, udid.length);
        info.write(mDeviceState);
        info.write(PUBLIC_KEY_ID, 0, PUBLIC_KEY_ID.length);
        info.write(PUBLIC_KEY_ID, 0, PUBLIC_KEY_ID.length);
        info.write(mTusn, 0, mTusn.length);
        return info.toByteArray();
    }

    /** Key byte 0x01, then 8 random bytes: enciphered with the device key, then the hardware id. */
    private byte[] authenticate(int type, int cmd, byte[] data) {
        if (data.length != 9 || data[0] != 0x01) {
            return reply(type, cmd, Status.STATUS_DEVICE_AUTHENTICATE_FAIL, new byte[0]);
        }
        byte[] cipher = Des3Coder.encrypt(Arrays.copyOfRange(data, 1, 9), DEVICE_KEY);
        byte[] answer = Arrays.copyOf(cipher, cipher.length + HARDWARE_ID.length);
        System.arraycopy(HARDWARE_ID, 0, answer, cipher.length, HARDWARE_ID.length);
        return reply(type, cmd, 0, answer);
    }

    /** Master key index, then the work key enciphered under that master key. */
    private byte[] register(int type, int cmd, byte[] data) {
        byte[] workKey = data.length > 1 && data[0] == 1
                ? Des3Coder.decrypt(Arrays.copyOfRange(data, 1, data.length), MASTER_KEY_1) : null;
        if (workKey == null || workKey.length != 16) {
            return reply(type, cmd, Status.STATUS_PARAM_ERROR, new byte[0]);
        }
        mWorkKey = workKey;
        return reply(type, cmd, 0, new byte[0]);
    }

    /**
     * Mode, random (6), order (12), track type, amount (6 BCD). A stripe read gives the first six
     * and last four digits in BCD, then the track: in mode 0 the whole card number, else the
     * random and track 2 enciphered under the work key. A chip card asks to be inserted instead.
     */
    private byte[] readMagneticCard(int type, int cmd, byte[] data) {
        byte[] ends = ByteUtils.str2Bcd(CARD_PAN.substring(0, 6) + CARD_PAN.substring(CARD_PAN.length() - 4));
        if (chipCard()) {
            return reply(type, cmd, STATUS_IC_CARD_INSERTED, ends);
        }
        if (mWorkKey == null || data.length < 26) {
            return reply(type, cmd, Status.STATUS_READ_CARD_DATA_ERROR, new byte[0]);
        }
        byte[] track;
        if (data[0] == 0) {
            track = ByteUtils.str2Bcd(CARD_PAN);
        } else {
            String random = new String(data, 1, 6, StandardCharsets.US_ASCII);
            track = Des3Coder.encrypt((random + track2()).getBytes(StandardCharsets.US_ASCII), mWorkKey);
        }
        byte[] answer = Arrays.copyOf(ends, ends.length + track.length);
        System.arraycopy(track, 0, answer, ends.length, track.length);
        return reply(type, cmd, 0, answer);
    }

    private static String track2() {
        return CARD_PAN + "D" + CARD_EXPIRY + CARD_SERVICE_CODE + "0000";
    }

    /** "00000A", the length, then the TUSN and the card's last six digits; MAC under the SN key. */
    private byte[] tusnMac(int type, int cmd, byte[] data) {
        if (mSnKey == null || mSnKey.length < 8 || data.length < 4) {
            return reply(type, cmd, Status.STATUS_WRITE_CONDITION_UNCONFIRMED, new byte[0]);
        }
        byte[] mac = DesCoder.iboxMac(Arrays.copyOfRange(data, 4, data.length), mSnKey);
        byte[] answer = new byte[mac.length + 1];
        answer[0] = (byte) mac.length;
        System.arraycopy(mac, 0, answer, 1, mac.length);
        return reply(type, cmd, 0, answer);
    }

    /**
     * Phase 0x5A announces the image (type, 4-byte size), 0x00 carries chunk n (from 1), 0xA5 ends
     * with the chunk count. Each reply is serial (2 bytes), type and phase; a whole image of the
     * announced size whose first line names its edition ("... v05") becomes the box's firmware.
     */
    private byte[] firmware(int type, int cmd, byte[] data) {
        byte phase = data[0];
        byte firmwareType = data[1];
        int status = 0;
        int serial = 0;
        if (phase == 0x5A) {
            mFirmware = new ByteArrayOutputStream();
            mFirmwareSize = ((data[2] & 0xFF) << 24) | ((data[3] & 0xFF) << 16) | ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
            mNextChunk = 1;
        } else if (phase == 0x00) {
            serial = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            if (mFirmware == null || serial > mNextChunk) {
                status = Status.STATUS_PARAM_ERROR;
            } else if (serial == mNextChunk) {
                mFirmware.write(data, 4, data.length - 4);
                mNextChunk++;
            }
        } else {
            serial = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            Matcher edition = FIRMWARE_EDITION.matcher(mFirmware == null ? "" : new String(mFirmware.toByteArray(),
                    StandardCharsets.ISO_8859_1));
            if (mFirmware == null || serial != mNextChunk - 1 || mFirmware.size() != mFirmwareSize || !edition.lookingAt()) {
                status = Status.STATUS_DATA_LENGTH_ERROR;
            } else {
                mTakenEdition = (byte) Integer.parseInt(edition.group(1), 16);
                mTakenOver = setting("firmware");
            }
            mFirmware = null;
        }
        return reply(type, cmd, status, new byte[]{(byte) (serial >> 8), (byte) serial, firmwareType, phase});
    }

    /**
     * Amount (6 BCD) and time yyMMddHHmmss (6 BCD). The card answers with its number first, then
     * the data of an online request and its cryptogram; an earlier request never completed must be
     * cleared first.
     */
    private byte[] field55(int type, int cmd, byte[] data) {
        if (!chipCard() || data.length < 12) {
            return reply(type, cmd, Status.STATUS_READ_CARD_DATA_ERROR, new byte[0]);
        }
        if (mPendingCryptogram != null) {
            return reply(type, cmd, STATUS_REVERSAL_PENDING, new byte[0]);
        }
        mAmount = ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 0, 6));
        mDate = ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 6, 9));
        mAtc++;
        byte[] unpredictable = new byte[4];
        mRandom.nextBytes(unpredictable);
        String number = ByteUtils.byteArray2HexString(unpredictable);
        mPendingCryptogram = cryptogram(number);
        byte[] tlv = tlv("5A", CARD_PAN, "5F24", CARD_EXPIRY + "31", "9F26", mPendingCryptogram, "9F27", "80",
                "9F10", "07010103A0A000010A010000000000", "9F37", number, "9F36", String.format("%04X", mAtc),
                "95", "0000000000", "9A", mDate, "9C", "00", "9F02", mAmount, "5F2A", "0156", "82", "7C00",
                "9F1A", "0156", "9F03", "000000000000", "9F33", "E0E1C8", "9F34", "420300",
                "84", "A000000333010101");
        byte[] answer = new byte[tlv.length + 1];
        answer[0] = 0x01;
        System.arraycopy(tlv, 0, answer, 1, tlv.length);
        return reply(type, cmd, 0, answer);
    }

    /** The card's PAN sequence number and track 2 equivalent; no PIN block, as it has no PIN pad. */
    private byte[] icCardPassword(int type, int cmd) {
        if (!chipCard()) {
            return reply(type, cmd, Status.STATUS_READ_CARD_DATA_ERROR, new byte[0]);
        }
        String track = track2();
        return reply(type, cmd, 0, tlv("5F34", "01", "57", track.length() % 2 == 0 ? track : track + "F"));
    }

    /** The issuer's data ends the trade: the card answers with its certificate; "00" clears it. */
    private byte[] writeDcData(int type, int cmd, byte[] data) {
        if (mPendingCryptogram == null || (data.length == 1 && data[0] == 0)) {
            return reply(type, cmd, 0, new byte[0]);
        }
        String certificate = cryptogram(ByteUtils.byteArray2HexString(data));
        mPendingCryptogram = null;
        byte[] tlv = tlv("9F36", String.format("%04X", mAtc), "95", "0000000000",
                "9F10", "07010103602002010A010000000000", "9F26", certificate);
        byte[] answer = new byte[tlv.length + 1];
        System.arraycopy(tlv, 0, answer, 1, tlv.length);
        return reply(type, cmd, 0, answer);
    }

    /** X9.9 MAC under the card key over amount, date, counter and the given hex. */
    private String cryptogram(String hex) {
        String input = mAmount + mDate + String.format("%04X", mAtc) + hex;
        return ByteUtils.byteArray2HexString(DesCoder.iboxMac(ByteUtils.hexString2ByteArray(input), CARD_KEY));
    }

    /** Tag and value pairs written with the SDK's field 55 writer, in the order given. */
    private static byte[] tlv(String... tagsAndValues) {
        Map<String, TLV> map = new LinkedHashMap<>();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            String value = tagsAndValues[i + 1];
            map.put(tagsAndValues[i], new TLV(tagsAndValues[i], value.length() / 2, value));
        }
        return ByteUtils.hexString2ByteArray(SAXUnionFiled55Utils.convertTlv(map));
    }
}

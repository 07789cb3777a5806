package com.torderel.openplatform.util;

import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.P603Box;
import com.torderel.openplatform.box.P603iBox;
import com.torderel.openplatform.box.P606Box;

import java.util.Locale;

/**
 * Box identity rules. A box UDID is 20 hex digits: local id (4), issuer (2), application (2),
 * manufacturer (2) and the serial (10). The serial is the box's short SN, and its first two
 * digits name the model. A box may advertise either its UDID or its short SN as its name.
 */
public class CashBoxUtils {
    private static final int UDID_LENGTH = 20;
    private static final int SHORT_SN_LENGTH = 10;
    private static final int SERIAL_START = 10;
    /** Manufacturer code of this maker's boxes (BaseBox.MANUFACTURE_TORDEREL). */
    private static final String MANUFACTURE_TORDEREL = "01";

    private static final String SN_HEAD_P600 = "30";
    private static final String SN_HEAD_P602 = "32";
    private static final String SN_HEAD_P608 = "39";

    private static boolean isHex(String text, int length) {
        return text != null && text.length() == length && text.matches("[0-9A-Fa-f]+");
    }

    /**
     * True for a UDID or a short SN.
     */
    public static boolean isBoxUDID(String name) {
        return isHex(name, UDID_LENGTH) || isHex(name, SHORT_SN_LENGTH);
    }

    /**
     * The full upper-case UDID for a box name. A short SN gets the default local id, issuer,
     * application and manufacturer in front. Anything else gives null.
     */
    public static String getValidUDID(String name) {
        String trimmed = name == null ? null : name.trim().toUpperCase(Locale.ROOT);
        if (isHex(trimmed, UDID_LENGTH)) {
            return trimmed;
        }
        if (isHex(trimmed, SHORT_SN_LENGTH)) {
            return BaseBox.DEFAULT_LOCATION_ID + BaseBox.DEFAULT_ISSUER_CODE + BaseBox.APPLICATION_PAYMENT
                    + MANUFACTURE_TORDEREL + trimmed;
        }
        return null;
    }

    /**
     * The serial part of a UDID; any other value, a short SN included, is returned unchanged.
     */
    public static String getShortSNFromUDID(String udid) {
        return isHex(udid, UDID_LENGTH) ? udid.substring(SERIAL_START) : udid;
    }

    private static boolean hasSnHead(String name, String head) {
        String udid = getValidUDID(name);
        return udid != null && udid.startsWith(head, SERIAL_START);
    }

    private static boolean hasSnHead(ICashBox box, String head) {
        return box != null && hasSnHead(box.getBoxUDID(), head);
    }

    public static boolean is600Box(ICashBox box) {
        return hasSnHead(box, SN_HEAD_P600);
    }

    public static boolean is602Box(ICashBox box) {
        return hasSnHead(box, SN_HEAD_P602);
    }

    public static boolean is603Box(ICashBox box) {
        return box != null && P603Box.is603Box(getValidUDID(box.getBoxUDID()));
    }

    public static boolean is603iBox(ICashBox box) {
        return box != null && P603iBox.is603iBox(getValidUDID(box.getBoxUDID()));
    }

    public static boolean isP606Box(ICashBox box) {
        return box != null && P606Box.isP606Box(getValidUDID(box.getBoxUDID()));
    }

    public static boolean is608Box(ICashBox box) {
        return hasSnHead(box, SN_HEAD_P608);
    }

    /**
     * True when the box has no PIN pad of its own, so the app takes the PIN: every model but the
     * P600, P602 and P608.
     */
    public static boolean hasNullPinpad(ICashBox box) {
        return !is600Box(box) && !is602Box(box) && !is608Box(box);
    }

    /**
     * True for a box name that connects over Bluetooth; the P603 and P603i use the audio jack.
     */
    public static boolean isSupoortBluetooth(String sn) {
        String udid = getValidUDID(sn);
        return udid != null && !P603Box.is603Box(udid) && !P603iBox.is603iBox(udid);
    }

    /**
     * The trade type byte the box expects: 1 consume, 2 reversal, 3 balance query, 4 other
     * payments. Unknown types are sent as a consume.
     */
    public static short convertTradeTypeForBox(int tradeType) {
        return tradeType >= 1 && tradeType <= 4 ? (short) tradeType : 1;
    }
}

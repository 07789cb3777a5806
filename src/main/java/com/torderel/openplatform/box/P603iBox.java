package com.torderel.openplatform.box;

/**
 * The P603i magnetic and IC card box, reached through the audio jack.
 */
public final class P603iBox {
    private static final String P603IBOX_SN_HEAD = "34";

    private P603iBox() {
    }

    /**
     * True for a UDID whose serial, from index 10, starts with the P603i head.
     */
    public static boolean is603iBox(String sn) {
        return sn != null && sn.length() > 12 && sn.startsWith(P603IBOX_SN_HEAD, 10);
    }
}

package com.torderel.openplatform.box;

/**
 * The P603 magnetic-card box, reached through the audio jack.
 */
public final class P603Box {
    private static final String P603BOX_SN_HEAD = "33";

    private P603Box() {
    }

    /**
     * True for a UDID whose serial, from index 10, starts with the P603 head.
     */
    public static boolean is603Box(String sn) {
        return sn != null && sn.length() > 12 && sn.startsWith(P603BOX_SN_HEAD, 10);
    }
}

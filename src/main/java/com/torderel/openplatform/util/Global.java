/*
 * Holds process-wide mutable static state reached by static access, including the volume values
 * that checkMaxVolume logs and compares.
 */
package com.torderel.openplatform.util;

import com.torderel.commonlib.logger.Log;

public class Global {
    public static String BOX_ID = "";
    public static boolean HAS_REPEAL_FALG = false;
    public static String amount = "";
    public static int MAX_VOLUME = 0;
    public static int CUR_VOLUME = 0;
    public static int ADJUST_TIMES = 0;

    /**
     * True only on exact equality; both volumes start at 0.
     */
    public static boolean checkMaxVolume() {
        Log.INSTANCE.debug("maxed volume:" + MAX_VOLUME + " current volume:" + CUR_VOLUME + "  ADJUST_TIMES:" + ADJUST_TIMES);
        return CUR_VOLUME == MAX_VOLUME;
    }
}

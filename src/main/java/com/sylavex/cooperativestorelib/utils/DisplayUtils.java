/*
 * Converts between screen pixels and dp using the display density, and reads the screen width in
 * pixels.
 */
package com.sylavex.cooperativestorelib.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int pxToDp(Context context, float px) {
        // Rounds to the nearest dp. For example, 30 px at density 2.75 is 10.9, which gives 11.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

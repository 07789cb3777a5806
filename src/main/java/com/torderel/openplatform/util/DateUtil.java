/*
 * Formats a Date as local wall-clock text with second precision.
 */
package com.torderel.openplatform.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateTime(Date date) {
        // SimpleDateFormat is not thread-safe, so each call builds its own formatter.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}

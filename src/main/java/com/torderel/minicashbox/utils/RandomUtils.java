/*
 * Random helpers backed by one shared SecureRandom: ints, longs, booleans, doubles rounded to a
 * given number of decimals, and hexadecimal strings built from random UUIDs.
 */
package com.torderel.minicashbox.utils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.UUID;

public class RandomUtils {

    private static SecureRandom sRandom = new SecureRandom();

    private RandomUtils() {
    }

    public static int getInt() {
        return sRandom.nextInt();
    }

    /**
     * Returns a value from 0 to maxValue-1; maxValue must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    public static int getInt(int maxValue) {
        return sRandom.nextInt(maxValue);
    }

    public static long getLong() {
        return sRandom.nextLong();
    }

    public static boolean isBoolean() {
        return sRandom.nextBoolean();
    }

    public static double getDouble() {
        return getDouble(2);
    }

    public static double getDouble(int precision) {
        return getDouble(0.0, 1.0, precision);
    }

    public static double getDouble(double minValue, double maxValue) {
        return getDouble(minValue, maxValue, 2);
    }

    public static double getDouble(double minValue, double maxValue,
            int precision) {
        // nextDouble lies in [0,1) and is scaled into [minValue,maxValue) before half-up rounding,
        // so the result can reach maxValue: 0.996 at precision 2 gives 1.0.
        return new BigDecimal(String.valueOf(sRandom.nextDouble()
                * (maxValue - minValue) + minValue)).setScale(precision,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getString() {
        return getString(-1);
    }

    public static String getString(int length) {
        // A UUID without hyphens has 32 hex characters, and a length of 0 or less returns all 32.
        String str = UUID.randomUUID().toString().replace("-", "");
        if (length > 0) {
            if (length <= str.length()) {
                return str.substring(0, length);
            }
            // Longer lengths recurse, so 40 takes 32 characters plus 8 from a second UUID.
            return str + getString(length - str.length());
        }
        return str;
    }
}

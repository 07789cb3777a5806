/*
 * Package-private static helpers that all draw from one shared SecureRandom. Each double overload
 * ends in the three-argument version, which scales nextDouble into [min, max) and then rounds
 * HALF_UP. Strings come from random UUID hex, not from sRandom.
 */
package com.torderel.cashbox_net_lib_v1.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.UUID;

class RandomUtils {

    private RandomUtils() {}

    private static SecureRandom sRandom = new SecureRandom();

    public static double getDouble() {
        return getDouble(2);
    }

    public static double getDouble(int scale) {
        // The range starts as [0, 1), but rounding can reach 1.0, e.g. 0.996 at scale 2 gives 1.0.
        return getDouble(0.0f, 1.0f, scale);
    }

    public static int getInt() {
        return sRandom.nextInt();
    }

    public static int getInt(int bound) {
        // bound must be positive or nextInt throws IllegalArgumentException; results run from 0 to
        // bound - 1.
        return sRandom.nextInt(bound);
    }

    public static long getLong() {
        return sRandom.nextLong();
    }

    public static String getString() {
        return getString(-1);
    }

    public static String getString(int len) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // A zero or negative len returns all 32 hex characters.
        if (len > 0) {
            if (len <= uuid.length()) {
                return uuid.substring(0, len);
            } else {
                // For example, len 40 gives 32 characters plus getString(8) from a fresh UUID.
                return uuid + getString(len - uuid.length());
            }
        }
        return uuid;
    }

    public static boolean isBoolean() {
        return sRandom.nextBoolean();
    }

    public static double getDouble(double min, double max) {
        return getDouble(min, max, 2);
    }

    public static double getDouble(double min, double max, int scale) {
        double result = sRandom.nextDouble() * (max - min) + min;
        // String.valueOf gives the double's short decimal text, so rounding acts on that text, not
        // on the exact binary value.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(result));
        return bigDecimal
                .setScale(scale, RoundingMode.HALF_UP)
                .doubleValue();
    }


}

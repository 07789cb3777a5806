/*
 * Package-private random helpers that share one static SecureRandom, plus a string generator built
 * from UUIDs.
 */
package com.torderel.cashbox_net_lib.utils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.UUID;

class RandomUtils {

    private RandomUtils() {
    }

    private static SecureRandom sRandom = new SecureRandom();

    public static String getString() {
        return getString(-1);
    }

    /**
     * Strips the dashes from a UUID to get 32 hex characters. A zero or negative length returns
     * all 32, a shorter length keeps a prefix, and a longer one appends recursively: 70 gives 32 +
     * 32 + 6 characters.
     */
    public static String getString(int length) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        if (length > 0) {
            if (length <= uuid.length()) {
                return uuid.substring(0, length);
            } else {
                return uuid + getString(length - uuid.length());
            }
        }
        return uuid;
    }

    public static int getInt() {
        return sRandom.nextInt();
    }

    public static int getInt(int bound) {
        return sRandom.nextInt(bound);
    }

    public static boolean isBoolean() {
        return sRandom.nextBoolean();
    }

    public static double getDouble() {
        return getDouble(2);
    }

    public static double getDouble(int scale) {
        return getDouble(0, 1, scale);
    }

    public static double getDouble(double min, double max) {
        return getDouble(min, max, 2);
    }

    /**
     * Rounds half up to scale digits through a decimal string. The raw value is below max because
     * r is below 1, but rounding can reach max: 0.996 at scale 2 becomes 1.0.
     */
    public static double getDouble(double min, double max, int scale) {
        // 最小值 + 随机取的元素 -> [min: 扩大区间大小]
        double r = sRandom.nextDouble();
        double v = min + (r * (max - min));
        BigDecimal b = new BigDecimal(String.valueOf(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static long getLong() {
        return sRandom.nextLong();
    }
}

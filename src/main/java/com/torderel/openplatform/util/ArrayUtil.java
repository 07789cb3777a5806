package com.torderel.openplatform.util;

public class ArrayUtil {
    /**
     * Index of the first occurrence of {@code target} inside {@code source}, or -1. An empty or
     * null target is never found.
     */
    public static int findArray(byte[] source, byte[] target) {
        if (source == null || target == null || target.length == 0) {
            return -1;
        }
        outer:
        for (int i = 0; i + target.length <= source.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (source[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

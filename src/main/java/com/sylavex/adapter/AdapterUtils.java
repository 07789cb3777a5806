/*
 * Shared adapter helpers: inflating a layout without a parent, and finding the largest value of an
 * int array.
 */
package com.sylavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

final class AdapterUtils {
    private AdapterUtils() {
    }

    static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * The array must not be empty, because values[0] seeds the maximum.
     */
    static int findMax(int[] values) {
        int max = values[0];
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }
}

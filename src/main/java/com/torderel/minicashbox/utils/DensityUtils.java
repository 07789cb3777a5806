package com.torderel.minicashbox.utils;

import android.content.Context;

/**
 * dp to pixel conversion for layout margins and corner radii set in code.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Rounded to the nearest pixel: 10dp at density 2.0 gives 20. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

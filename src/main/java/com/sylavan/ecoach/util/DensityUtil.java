/*
 * Converts dp to pixels using the system display density.
 */
package com.sylavan.ecoach.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int screenWidth;

    public static int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // which becomes 17.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dpToPx(dp);
    }
}

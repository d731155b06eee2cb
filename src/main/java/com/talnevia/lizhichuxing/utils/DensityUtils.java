/*
 * Converts dp to pixels as dp times screen density plus 0.5, so 10 dp at density 2.0 gives 20.5.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.Context;

public class DensityUtils {
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }
}

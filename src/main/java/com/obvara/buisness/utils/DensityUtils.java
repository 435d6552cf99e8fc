package com.obvara.buisness.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp to whole pixels for the screen of context.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, so 1dp at density 1.5 gives 2px rather than 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not tell it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

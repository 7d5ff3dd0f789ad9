/*
 * Caches the screen width in pixels for the orientation at the time of update. getScreenWidth
 * returns 0 until update has run once.
 */
package com.veltatro.luckycash.utils;

import android.content.Context;

public class DensityUtils {
    private static int screenWidth;

    /**
     * Re-reads the display metrics, e.g. after a rotation.
     */
    public static void update(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}

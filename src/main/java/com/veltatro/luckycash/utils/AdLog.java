/*
 * Writes ad messages to logcat at debug level under the AdLog tag.
 */
package com.veltatro.luckycash.utils;

import android.util.Log;

public class AdLog {
    public static void log(String msg) {
        Log.d("AdLog", msg);
    }
}

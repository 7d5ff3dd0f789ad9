/*
 * Reports the Android API level the device runs.
 */
package com.veltatro.luckycash.utils;

import android.os.Build;

public class SystemInfo {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}

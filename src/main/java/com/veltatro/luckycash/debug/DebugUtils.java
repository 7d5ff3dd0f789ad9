/*
 * Tells whether the app is built debuggable. Needs EarnCashApplication.onCreate to have run first.
 */
package com.veltatro.luckycash.debug;

import android.content.pm.ApplicationInfo;

import com.veltatro.luckycash.global.EarnCashApplication;

public class DebugUtils {
    public static boolean isDebugMode() {
        return (EarnCashApplication.getAppContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

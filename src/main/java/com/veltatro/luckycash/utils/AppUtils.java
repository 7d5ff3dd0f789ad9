/*
 * Looks up a version code and the first install time from PackageManager, turning a missing
 * package into a fallback value instead of an exception.
 */
package com.veltatro.luckycash.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * @return the package's version code, or -1 when it is not installed
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * @return when this app was first installed, in ms since the epoch
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // Falls back to 0, the epoch, if the lookup fails.
        return info == null ? 0 : info.firstInstallTime;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra fields, which is enough for versionCode and
            // firstInstallTime.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

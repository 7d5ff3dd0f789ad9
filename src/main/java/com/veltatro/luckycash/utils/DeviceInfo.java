/*
 * Reads the device's Android id and the country and language codes of its primary locale, such as
 * US and en.
 */
package com.veltatro.luckycash.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public class DeviceInfo {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getCountry(Context context) {
        return getLocale(context).getCountry();
    }

    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    private static Locale getLocale(Context context) {
        // getLocales needs API 24, and index 0 is the user's first choice. getCountry can return
        // an empty string.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}

/*
 * Persists, for each placement id, the time an ad was last shown, in the private ad_stats
 * preferences file.
 */
package com.veltatro.luckycash.ad.stats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告展示数据的持久化
 */
public class AdStatsStore {
    private static final String PREFS = "ad_stats";
    /**
     * The placement id is appended: placement 7 is stored under last_show_time_7.
     */
    private static final String KEY_LAST_SHOW_TIME = "last_show_time_";

    private final SharedPreferences prefs;

    private AdStatsStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per file, so every store of a context shares it.
     */
    public static AdStatsStore getInstance(Context context) {
        return new AdStatsStore(context);
    }

    public void saveLastShowTime(int placementId, long time) {
        // apply() updates the in-memory value at once and writes to disk asynchronously, so a read
        // right after sees the new time.
        prefs.edit().putLong(KEY_LAST_SHOW_TIME + placementId, time).apply();
    }

    /**
     * @return the saved time, or 0 when none was saved
     */
    public long getLastShowTime(int placementId) {
        return prefs.getLong(KEY_LAST_SHOW_TIME + placementId, 0);
    }
}

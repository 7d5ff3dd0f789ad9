/*
 * Records events only as info lines in logcat under the Analytics tag. logEvent("open", "1") logs
 * "open: 1" and endEvent("open") logs "open ended".
 */
package com.veltatro.luckycash.analytics;

import com.veltatro.luckycash.utils.Logger;

/**
 * 统计事件，写入日志
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String event, String value) {
        Logger.i(TAG, event + ": " + value);
    }

    public void endEvent(String event) {
        Logger.i(TAG, event + " ended");
    }
}

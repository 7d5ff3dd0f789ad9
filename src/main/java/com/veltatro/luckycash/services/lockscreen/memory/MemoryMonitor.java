/*
 * Reads device memory figures from ActivityManager and runs the background-process kill pass over
 * other apps. Memory values are read fresh on each call and converted to whole MB. The kill pass
 * runs on ThreadUtils' single thread, so two requests run one after the other. The listener is
 * only handed to that task and is not kept.
 */
package com.veltatro.luckycash.services.lockscreen.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.veltatro.luckycash.base.thread.ThreadUtils;
import com.veltatro.luckycash.global.EarnCashApplication;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 内存信息，以及清理其他应用的后台进程
 */
public class MemoryMonitor {
    private static final MemoryMonitor instance = new MemoryMonitor();
    private static final long MB = 1024 * 1024;

    public interface Listener {
        void onIdle();

        void onCountChanged(int count);
    }

    public static MemoryMonitor getInstance() {
        return instance;
    }

    /** In MB. */
    public long getTotalMemory() {
        // Integer division rounds down: 3,221,225,472 bytes gives 3072 MB.
        return getMemoryInfo().totalMem / MB;
    }

    /** In MB. */
    public long getUsedMemory() {
        ActivityManager.MemoryInfo info = getMemoryInfo();
        // The subtraction happens before rounding: 4,294,967,296 bytes total with 1,073,741,824
        // available gives 3072 MB.
        return (info.totalMem - info.availMem) / MB;
    }

    /**
     * Starts a clean on the background thread: kills the background processes of every running
     * app but ownPackage. The listener hears this clean: the count of apps killed so far after
     * each one, then onIdle when done. Both are called on the background thread.
     */
    public void registerListener(final Listener listener, final String ownPackage) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = getActivityManager();
                // A set, so a package shared by several processes is killed and counted once. It
                // is linked, so packages are handled in the order first seen. Processes listing
                // [p1, p2] and [p2] give {p1, p2} and counts 1, then 2.
                Set<String> packages = new LinkedHashSet<>();
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                // When null comes back, nothing is killed and onIdle is still called.
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pkgList != null) Collections.addAll(packages, process.pkgList);
                    }
                }
                packages.remove(ownPackage);

                int count = 0;
                for (String packageName : packages) {
                    am.killBackgroundProcesses(packageName);
                    listener.onCountChanged(++count);
                }
                listener.onIdle();
            }
        });
    }

    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        getActivityManager().getMemoryInfo(info);
        return info;
    }

    private ActivityManager getActivityManager() {
        return (ActivityManager) EarnCashApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
    }
}

/*
 * Runs tasks on one shared background thread, one at a time, in the order they were submitted.
 */
package com.veltatro.luckycash.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static void runInBackground(Runnable task) {
        background.execute(task);
    }
}

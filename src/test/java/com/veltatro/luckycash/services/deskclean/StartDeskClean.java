/*
 * Runs one desk clean and prints each step, and provides the two helpers DeskCleanTest also uses.
 * run fakes the host and registers a printing handler under key 130000. It then lets
 * DeskCleanActivity start the service, starts the service by hand, and advances the main looper
 * until the service stops itself. setUpHost feeds Robolectric's ActivityManager shadow a process
 * list and memory figures. moonOverlay finds the overlay among the views added to the window
 * manager.
 */
package com.veltatro.luckycash.services.deskclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.veltatro.luckycash.global.EarnCallBackManager;
import com.veltatro.luckycash.services.deskclean.view.MoonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start example: plays the host's part for one desk clean, from launch to stop.
 * Run: mvn -B -q test -Dtest=StartDeskClean
 */
@RunWith(RobolectricTestRunner.class)
public class StartDeskClean {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 3072 MB total with 1152 MB free is 1920 MB used, the figure printed next. The first
        // usage report should be 1920 / 3072 = 0.625.
        setUpHost(context, 3072, 1152, "com.example.mail", "com.example.music", "com.example.game");
        System.out.println("running: 3 other apps; memory: 1920 of 3072 MB used");

        EarnCallBackManager.getInstance().registerHandler(130000, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Prints the four message kinds the clean sends and ignores any other what.
                switch (msg.what) {
                    case 130018: System.out.println("130018 memory usage: " + msg.obj); break;
                    case 130008: System.out.println("130008 clean started"); break;
                    case 130017: System.out.println("130017 cleaned count: " + msg.arg1); break;
                    case 130016: System.out.println("130016 clean finished"); break;
                }
            }
        });

        Robolectric.buildActivity(DeskCleanActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("launcher started " + intent.getComponent().getShortClassName());
        ServiceController<DeskCleanService> service =
                Robolectric.buildService(DeskCleanService.class, intent).create().startCommand(0, 1);
        System.out.println("moon overlay shown: " + (moonOverlay(context) != null));

        // Unlike runFor in DeskCleanTest, this gives the background work real time with a 5 ms
        // sleep per 100 ms step. The loop ends only once the service stops itself.
        while (!shadowOf(service.get()).isStoppedBySelf()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        System.out.println("service stopped itself; last app killed: " + shadowOf(am).getBackgroundPackage());
        service.destroy();
        System.out.println("destroyed; moon overlay shown: " + (moonOverlay(context) != null));
    }

    /** Sets the apps running beside this one and the memory, in MB. */
    static void setUpHost(Context context, long totalMb, long availMb, String... otherApps) {
        // The app's own package is put first, ahead of otherApps, and each process gets one
        // package that also serves as its process name. The MB figures become bytes in long
        // arithmetic, so 4096 MB is 4294967296 with no overflow.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        List<String> packages = new ArrayList<>(Arrays.asList(otherApps));
        packages.add(0, context.getPackageName());
        for (String pkg : packages) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = pkg;
            process.pkgList = new String[] {pkg};
            processes.add(process);
        }
        shadowOf(am).setProcesses(processes);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMb * 1024 * 1024;
        memory.availMem = availMb * 1024 * 1024;
        shadowOf(am).setMemoryInfo(memory);
    }

    static MoonView moonOverlay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns the first MoonView added through the window manager, or null once none is
        // attached.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (view instanceof MoonView) return (MoonView) view;
        }
        return null;
    }
}

/*
 * Drives the desk clean flow end to end under Robolectric. The launcher activity starts
 * DeskCleanService, and the service shows the moon overlay, runs a timed clean of the other apps
 * and stops itself, reporting each step as a message through EarnCallBackManager. A recording
 * handler under key 130000 collects those messages so the tests can compare their what codes,
 * order and payloads. setUp fakes three other apps and 4096 MB of memory with 1024 MB free. runFor
 * advances the main looper in 100 ms steps so the background part of the clean keeps pace.
 */
package com.veltatro.luckycash.services.deskclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.ad.model.AdPlacementTest;
import com.veltatro.luckycash.global.EarnCallBackManager;
import com.veltatro.luckycash.services.deskclean.view.MoonView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeskCleanTest {
    private final List<Message> messages = new ArrayList<>();
    /**
     * Copies each message with Message.obtain because the looper recycles the original once
     * handleMessage returns, which would wipe the what, arg1 and obj values read later.
     */
    private final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StartDeskClean.setUpHost(context, 4096, 1024, "com.a", "com.b", "com.c");
        // Registered in setUp and removed in tearDown because the manager is a shared instance and
        // would otherwise keep feeding an old test's list.
        EarnCallBackManager.getInstance().registerHandler(130000, recorder);
    }

    @After
    public void tearDown() {
        EarnCallBackManager.getInstance().unregisterHandler(130000, recorder);
    }

    private MoonView moonOverlay() {
        return StartDeskClean.moonOverlay(context);
    }

    private List<Integer> whats() {
        List<Integer> whats = new ArrayList<>();
        for (Message msg : messages) whats.add(msg.what);
        return whats;
    }

    /** Idles the main looper in small steps, letting the background clean finish after each. */
    private void runFor(long millis) throws InterruptedException {
        // Runs ceil(millis / 100) steps, so 500 gives five.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AdPlacementTest.waitForBackground();
        }
    }

    @Test
    public void launchCleansOtherAppsAndStops() throws Exception {
        Robolectric.buildActivity(DeskCleanActivity.class).setup();
        // The activity only starts the service; the service is created and started by hand below
        // with start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeskCleanService.class.getName(), started.getComponent().getClassName());

        ServiceController<DeskCleanService> controller =
                Robolectric.buildService(DeskCleanService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // 4096 MB total with 1024 MB free gives (4096 - 1024) / 4096 = 0.75 as the first usage
        // report.
        assertEquals(130018, messages.get(1).what);
        assertEquals(0.75f, (Float) messages.get(1).obj, 0.001f);
        MoonView moon = moonOverlay();
        // After idle the overlay is laid out, so the moon's rect has the width of view kp and is
        // not empty.
        Rect rect = moon.getMoonLocation();
        assertEquals(moon.findViewById(R.id.kp).getWidth(), rect.width());
        assertTrue(rect.width() > 0);

        // Waits the clean's full length plus half a second, long enough for the service to stop
        // itself.
        runFor(Cleaner.CLEAN_MILLIS + 500);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // the count goes only with the first change after idle: one 130017, four usages
        assertEquals(Arrays.asList(130008, 130018, 130018, 130017, 130018, 130018, 130016), whats());
        // The cleaned count travels in arg1 of the 130017 message.
        assertEquals(1, messages.get(3).arg1);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The last package passed to killBackgroundProcesses is com.c, the last of the apps set
        // up.
        assertEquals("com.c", shadowOf(am).getBackgroundPackage());

        controller.destroy();
        // Destroying the service removes the overlay from the window manager.
        assertNull(moonOverlay());
    }

    @Test
    public void secondStartCleansAgainAndConfigChangeRelays() throws Exception {
        // Created without a start command; a clean is then started by sending 130008 through the
        // manager.
        ServiceController<DeskCleanService> controller =
                Robolectric.buildService(DeskCleanService.class).create();
        runFor(500);
        Message start = Message.obtain();
        start.what = 130008;
        EarnCallBackManager.getInstance().sendMessage(130000, start);
        runFor(500);
        // two cleans, each reporting its first change after idle
        assertEquals(3, whats().indexOf(130017));
        assertEquals(8, whats().lastIndexOf(130017));

        // Switching to a 600 by 400 dp screen and relaying the new configuration must resize the
        // overlay to the new display width.
        RuntimeEnvironment.setQualifiers("w600dp-h400dp");
        int width = context.getResources().getDisplayMetrics().widthPixels;
        controller.get().onConfigurationChanged(context.getResources().getConfiguration());
        assertEquals(width, moonOverlay().getLayoutParams().width);
        controller.destroy();
    }

    @Test
    public void moonFadesAndSwitchesRadar() {
        MoonView moon = (MoonView) LayoutInflater.from(context).inflate(R.layout.desk_clean_moon, null);
        // The fades are checked after 300 ms of looper time, which is long enough for both here.
        moon.fadeIn();
        // shown at once, fading in from transparent
        assertEquals(View.VISIBLE, moon.getVisibility());
        assertEquals(0f, moon.getAlpha(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, moon.getVisibility());
        assertEquals(1f, moon.getAlpha(), 0.01f);
        // the stars' animator logs each update
        assertFalse(ShadowLog.getLogsForTag("MoonView").isEmpty());

        // Radar on shows kr and hides ks, and off swaps them. INVISIBLE rather than GONE keeps the
        // layout space.
        moon.setRadarStatus(true);
        assertEquals(View.VISIBLE, moon.findViewById(R.id.kr).getVisibility());
        assertEquals(View.INVISIBLE, moon.findViewById(R.id.ks).getVisibility());
        moon.setRadarStatus(false);
        assertEquals(View.INVISIBLE, moon.findViewById(R.id.kr).getVisibility());
        assertEquals(View.VISIBLE, moon.findViewById(R.id.ks).getVisibility());

        moon.fadeOut();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, moon.getVisibility());
        assertEquals(0f, moon.getAlpha(), 0.01f);
    }
}

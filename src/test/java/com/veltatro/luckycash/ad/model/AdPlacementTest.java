/*
 * Tests how AdPlacement decides whether a request may go ahead: the switch, the odds, the closed
 * flag, the close window after install, the refusals counted after a show, and the stored
 * last-show time. Each case parses a fresh one-placement config with id 7. The show time is
 * written on ThreadUtils' thread, so tests wait for it before reading.
 */
package com.veltatro.luckycash.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.veltatro.luckycash.ad.stats.AdStatsStore;
import com.veltatro.luckycash.base.thread.ThreadUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static AdPlacement placement(String json) throws Exception {
        AdConfig config = new AdConfig();
        config.loadConfig(new JSONArray("[{\"params\":[{\"placement_id\":7," + json + "}]}]"));
        return config.getPlacement(7);
    }

    /** Returns once ThreadUtils' background executor has run all that was handed to it. */
    public static void waitForBackground() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The executor runs tasks one at a time in order, so this task finishes only after every
        // earlier one.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void gatesRequests() throws Exception {
        assertTrue(placement("\"odds\":1").canRequestAd());
        assertFalse(placement("\"switch\":false").canRequestAd());
        // odds 0 refuses, while odds 1 above allows.
        assertFalse(placement("\"odds\":0").canRequestAd());

        AdPlacement closed = placement("\"odds\":1");
        closed.setClosed(true);
        assertFalse(closed.canRequestAd());
        // A show clears the closed flag.
        closed.onShown();
        assertTrue(closed.canRequestAd());

        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 3600 * 1000;
        assertTrue(placement("\"ad_close_time\":24").isInCloseWindow());
        assertFalse(placement("\"ad_close_time\":1").isInCloseWindow());
        // 30 days in milliseconds is past int's range
        assertTrue(placement("\"ad_close_time\":720").isInCloseWindow());
    }

    @Test
    public void countsRefusalsAfterShown() throws Exception {
        AdPlacement frequency = placement("\"frequency1\":2");
        frequency.onShown();
        // With frequency1 at 2, the two calls after the show are refused, then requests pass
        // again.
        assertFalse(frequency.canRequestAd());
        assertFalse(frequency.canRequestAd());
        assertTrue(frequency.canRequestAd());
        assertTrue(frequency.canRequestAd());

        AdPlacement interval = placement("\"frequency2\":1");
        interval.onShown();
        // frequency2 at 1 refuses only the one call after the show.
        assertFalse(interval.canRequestAd());
        assertTrue(interval.canRequestAd());
    }

    @Test
    public void timeIntervalIsPersisted() throws Exception {
        AdStatsStore store = AdStatsStore.getInstance(context);
        assertEquals(0, store.getLastShowTime(7));
        placement("\"interval\":60000").onShown();
        // onShown saves the time on the background thread; reading before this wait could still
        // see 0.
        waitForBackground();
        long shown = store.getLastShowTime(7);
        assertTrue(System.currentTimeMillis() - shown < 5000);
        // a placement loaded afresh reads the stored time
        assertFalse(placement("\"interval\":60000").checkTimeInterval());
        store.saveLastShowTime(7, System.currentTimeMillis() - 120000);
        // Stored 120,000 ms ago, more than the 60,000 ms interval, so a request may go ahead.
        assertTrue(placement("\"interval\":60000").checkTimeInterval());

        // a stored time in the future is taken as now, and saved
        store.saveLastShowTime(7, System.currentTimeMillis() + 86400000L);
        assertFalse(placement("\"interval\":60000").checkTimeInterval());
        waitForBackground();
        // The clamped time is saved in the background, so after the wait the stored value is no
        // longer in the future.
        assertTrue(store.getLastShowTime(7) <= System.currentTimeMillis());
    }
}

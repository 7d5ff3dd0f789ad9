/*
 * Checks AdCache against the shipped config through the shared ADController. A poll on an empty
 * cache returns null and queues ads from the configured provider or provider list. Ads are loaded
 * when preload allows, and expired ads are skipped when polling.
 */
package com.veltatro.luckycash.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.veltatro.luckycash.ad.ADController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Placements of the shipped res/raw/ad_config.json: 2 Facebook, 5 Bat with a list, 8 off. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private final ADController controller = ADController.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void emptyPollRequestsTheConfiguredProvider() {
        AdCache cache = controller.getAdCache(2);
        // The empty poll returns nothing yet; the next poll returns the ad it requested.
        assertNull(cache.pollAd(false));
        AdItem ad = cache.pollAd(false);
        assertEquals(0, ad.providerType);
        assertEquals(AdUnitIds.getFacebookId(2), ad.unitId);
        // preload is on, so the ad was loaded when it came into the empty cache
        assertNotNull(ad.facebookAd);
    }

    @Test
    public void fillAddsOneAdPerListEntry() {
        AdCache cache = controller.getAdCache(5);
        assertNull(cache.pollAd(false));
        AdItem first = cache.pollAd(false);
        assertEquals(0, first.providerType);
        assertEquals("YOUR_FACEBOOK_PLACEMENT_ID_3", first.unitId);
        AdItem second = cache.pollAd(false);
        assertEquals(5, second.providerType);
        // it was loaded when it became the head
        assertNotNull(second.baiduAd);
        // 8 is switched off and 30 has no config, so both requests are refused.
        assertFalse(controller.requestAd(8, false));
        assertFalse(controller.requestAd(30, false));
    }

    @Test
    public void expiredAdsAreDropped() {
        AdCache cache = controller.getAdCache(30);
        cache.addAd(new AdItem(30, 1, "a"));
        cache.addAd(new AdItem(30, 1, "b"));
        // 61 minutes is 3,660,000 ms, past the 3,600,000 ms expiry, so a and b are stale while c
        // is new.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        AdItem fresh = new AdItem(30, 1, "c");
        cache.addAd(fresh);
        assertSame(fresh, cache.pollAd(true));
        // Placement 30 is not configured, and c comes back without a loaded SDK ad.
        assertNull(fresh.batAd);

        cache.addAd(new AdItem(30, 1, "d"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        // d has expired as well, and clearExpired reports 0.
        assertEquals(0, cache.clearExpired());
    }
}

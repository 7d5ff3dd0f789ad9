/*
 * Holds the single ad configuration and one AdCache per placement id, and turns a placement's
 * configuration into queued AdItems. The constructor loads the raw ad_config resource into the
 * config. requestAd looks up the placement and its provider there and, when allowed, adds items to
 * the cache that getAdCache creates on first use. Every caller shares the instance from
 * getInstance, so config changes and caches are seen across the whole app.
 */
package com.veltatro.luckycash.ad;

import android.content.Context;
import android.util.SparseArray;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.ad.model.AdCache;
import com.veltatro.luckycash.ad.model.AdConfig;
import com.veltatro.luckycash.ad.model.AdItem;
import com.veltatro.luckycash.ad.model.AdPlacement;
import com.veltatro.luckycash.ad.model.AdProviderConfig;
import com.veltatro.luckycash.ad.model.AdUnitIds;
import com.veltatro.luckycash.utils.AdLog;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 广告控制器：持有广告配置和每个广告位的缓存，负责请求广告
 */
public class ADController {
    /**
     * Built from the application context, so the static field holds no Activity.
     */
    private static ADController instance;

    private final AdConfig adConfig = new AdConfig();
    private final SparseArray<AdCache> caches = new SparseArray<>();

    private ADController(Context context) {
        // The shipped default config; the server's config is loaded over it with loadConfig.
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_config);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one string. A failure is only logged.
            adConfig.loadConfig(new JSONArray(scanner.next()));
        } catch (IOException | JSONException e) {
            AdLog.log("default ad config not loaded: " + e);
        }
    }

    public static synchronized ADController getInstance(Context context) {
        if (instance == null) {
            instance = new ADController(context.getApplicationContext());
        }
        return instance;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Synchronized because SparseArray is not thread-safe. One id always gets back the same cache
     * object.
     */
    public synchronized AdCache getAdCache(int placementId) {
        AdCache cache = caches.get(placementId);
        if (cache == null) {
            cache = new AdCache();
            cache.setPlacementId(placementId);
            caches.put(placementId, cache);
        }
        return cache;
    }

    /**
     * Adds new ads to the placement's cache: one from its provider, or, when fill is true and the
     * provider has an ad_provider_list, one per list entry.
     *
     * @return false when the placement or its provider is not configured, or the placement
     * refuses the request
     */
    public boolean requestAd(int placementId, boolean fill) {
        AdPlacement placement = adConfig.getPlacement(placementId);
        AdProviderConfig provider = adConfig.getProvider(placementId);
        // canRequestAd runs last, and only for configured placements. It is not a pure check:
        // AdPlacementTest shows that calls made after a show are counted.
        if (placement == null || provider == null || !placement.canRequestAd()) {
            return false;
        }

        AdCache cache = getAdCache(placementId);
        // Placement 5 of the shipped config has a two-entry list, so one fill call queues a type 0
        // item and a type 5 item. A non-null empty list queues nothing but still returns true.
        if (fill && provider.getProviderList() != null) {
            for (AdProviderConfig.ProviderEntry entry : provider.getProviderList()) {
                cache.addAd(new AdItem(placementId, entry.getAdProviderType(),
                        entry.getAdProviderPlacement()));
            }
        } else {
            int type = provider.getAdProvider();
            cache.addAd(new AdItem(placementId, type, AdUnitIds.getUnitId(placementId, type)));
        }
        return true;
    }
}

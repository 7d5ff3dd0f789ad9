/*
 * Keeps a queue of AdItem objects for one placement and hands them out oldest first, dropping any
 * that have expired. addAd appends an ad and loads it when it is the only entry and the placement
 * allows preloading. pollAd removes the head and loads the next head under the same rule. When one
 * or fewer ads remain it asks ADController for another. The locked flag is only stored and
 * returned; nothing in this class reads it.
 */
package com.veltatro.luckycash.ad.model;

import com.veltatro.luckycash.ad.ADController;
import com.veltatro.luckycash.analytics.Analytics;
import com.veltatro.luckycash.global.EarnCashApplication;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 缓存广告，并判断广告是否过期
 */
public class AdCache {
    /**
     * This key is passed to AdPlacementRules and ADController. It stays 0 until setPlacementId is
     * called, so set it before adding or polling.
     */
    private int placementId;
    private List<AdItem> ads = Collections.synchronizedList(new LinkedList<AdItem>());
    private boolean locked = false;

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The loop steps i back after each removal so the element that shifts into slot i is checked
     * too. For example, [expired, expired, ok] removes two ads and returns 1. Each removal ends
     * the analytics event once.
     */
    public int clearExpired() {
        for (int i=0; i<ads.size(); i++) {
            AdItem ad = ads.get(i);
            if (ad.isExpired()) {
                ads.remove(i);
                i--;

                Analytics.getInstance().endEvent("cache_locker_screen_ad");
            }
        }
        return ads.size();
    }

    /**
     * poll a valid ad
     * @param supply    true表示在缓存用完的时候立即请求一个广告
     * 当拿出一个广告的时候，如果还存在下一个广告且该广告位支持预加载，就会加载下一个广告
     * @return AdItem 新取出来的广告
     */
    public AdItem pollAd(boolean supply) {
        AdItem ad = null;
        if (ads.size() > 0) {
            ad = ads.remove(0);
            // Only the new head is loaded ahead of time. Later entries wait until they reach the
            // front.
            if (ads.size() > 0 && AdPlacementRules.isPreloadEnabled(placementId)) {
                ads.get(0).load();
            }

            // The size is checked after the removal. Polling from a queue of two leaves one, so a
            // refill is requested when supply is true.
            if (ads.size() <= 1 && supply) {
                boolean filled = ADController.getInstance(EarnCashApplication.getAppContext())
                        .requestAd(placementId, AdPlacementRules.isFillRequired(placementId));
                if (filled) {
                    Analytics.getInstance().logEvent("cache_locker_screen_ad", "缓存用完了");
                }
            }

            // ad might not be valid
            if (ad.isExpired()) {
                // The expired ad is discarded and pollAd recurses. The result is the first
                // unexpired ad, or null once the queue runs out.
                Analytics.getInstance().endEvent("cache_locker_screen_ad");
                ad = pollAd(supply);
            }
        } else {
            // This branch requests an ad whether or not supply is true, so polling an empty cache
            // always triggers a request.
            boolean filled = ADController.getInstance(EarnCashApplication.getAppContext())
                    .requestAd(placementId, AdPlacementRules.isFillRequired(placementId));
            if (filled) {
                Analytics.getInstance().logEvent("cache_locker_screen_ad", "没有缓存");
            }
        }
        return ad;
    }

    public void addAd(AdItem ad) {
        ads.add(ad);
        // Only an ad added to an empty queue is loaded here. Later ones are loaded by pollAd when
        // they become the head.
        if (ads.size() == 1 && AdPlacementRules.isPreloadEnabled(placementId)) {
            ad.load();
        }
    }
}

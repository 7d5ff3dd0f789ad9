/*
 * Answers two yes/no questions from the shared ADController config: may a placement's ads be
 * preloaded, and should its cache be filled from a provider list. An unknown placement id gives
 * false for both.
 */
package com.veltatro.luckycash.ad.model;

import com.veltatro.luckycash.ad.ADController;
import com.veltatro.luckycash.global.EarnCashApplication;

/**
 * 广告位的缓存规则，读取ADController的配置
 */
public class AdPlacementRules {
    /**
     * @return true when the placement is configured and switched on
     */
    public static boolean isPreloadEnabled(int placementId) {
        AdPlacement placement = getConfig().getPlacement(placementId);
        return placement != null && placement.enabled;
    }

    /**
     * @return true when the placement's provider has an ad_provider_list to fill the cache from
     */
    public static boolean isFillRequired(int placementId) {
        AdProviderConfig provider = getConfig().getProvider(placementId);
        return provider != null && provider.getProviderList() != null
                && !provider.getProviderList().isEmpty();
    }

    private static AdConfig getConfig() {
        // The first call builds the controller, which reads the raw default config.
        return ADController.getInstance(EarnCashApplication.getAppContext()).getAdConfig();
    }
}

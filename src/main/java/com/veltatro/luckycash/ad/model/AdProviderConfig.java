/*
 * Holds one provider entry of the ad config: the placement it serves, the single provider type
 * used for ordinary requests, and an optional list of provider type and unit pairs used when a
 * cache is filled. ADController.requestAd and AdPlacementRules read it.
 */
package com.veltatro.luckycash.ad.model;

import java.util.List;

/**
 * 广告位的广告服务商配置
 */
public class AdProviderConfig {
    private int placementId;
    private String providerId;
    private int adProvider;
    /**
     * Null when the config had no ad_provider_list. It can also be empty, and isFillRequired
     * treats empty like none.
     */
    private List<ProviderEntry> providerList;

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public int getAdProvider() {
        return adProvider;
    }

    public void setAdProvider(int adProvider) {
        this.adProvider = adProvider;
    }

    /**
     * @return the ad_provider_list entries, or null when the config has none
     */
    public List<ProviderEntry> getProviderList() {
        return providerList;
    }

    public void setProviderList(List<ProviderEntry> providerList) {
        // The list itself is stored, not copied, so later changes by the caller show through
        // getProviderList.
        this.providerList = providerList;
    }

    public static class ProviderEntry {
        private int adProviderType;
        private String adProviderPlacement;

        public int getAdProviderType() {
            return adProviderType;
        }

        public void setAdProviderType(int adProviderType) {
            this.adProviderType = adProviderType;
        }

        public String getAdProviderPlacement() {
            return adProviderPlacement;
        }

        public void setAdProviderPlacement(String adProviderPlacement) {
            this.adProviderPlacement = adProviderPlacement;
        }
    }
}

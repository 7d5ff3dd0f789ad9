/*
 * Turns a server-sent JSON array of config items into two lookups keyed by placement id: placement
 * rules and provider settings. loadConfig tests each item against device id, A/B group, country,
 * language, app version and SDK level, and skips any item that fails. Entries from later items
 * overwrite earlier entries with the same id. Results are built in fresh arrays and swapped in
 * only if parsing finishes without a JSONException, so a failed parse keeps the previous lookups.
 * getPlacement and getProvider return null for ids not present.
 */
package com.veltatro.luckycash.ad.model;

import android.content.Context;
import android.util.SparseArray;

import com.veltatro.luckycash.global.EarnCashApplication;
import com.veltatro.luckycash.utils.AppUtils;
import com.veltatro.luckycash.utils.DeviceInfo;
import com.veltatro.luckycash.utils.Logger;
import com.veltatro.luckycash.utils.SystemInfo;
import com.veltatro.luckycash.utils.abtest.AbTestGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告服务端配置，包含广告位配置和广告服务商ID配置
 */

public class AdConfig {
    /**
     * These two arrays are replaced wholesale by loadConfig, not edited in place.
     */
    private SparseArray<AdPlacement> placements = new SparseArray<>();
    private SparseArray<AdProviderConfig> providers = new SparseArray<>();

    /**
     * Returns false only when a JSONException stops parsing. A null or empty array counts as
     * success and installs empty lookups, which clears any earlier config.
     */
    public boolean loadConfig(JSONArray conf) {
        final Context context = EarnCashApplication.getAppContext();
        SparseArray<AdPlacement> _placements = new SparseArray<>();
        SparseArray<AdProviderConfig> _providers = new SparseArray<>();

        // flag indicates whether the conf is completely loaded or not
        boolean succeed = true;

        if (conf != null && conf.length() > 0) {
            try {
                for (int i=0; i<conf.length(); i++) {
                    JSONObject item = conf.getJSONObject(i);

                    // == check filters ==
                    String filter;

                    // 根据android id过滤
                    filter = item.optString("androidid", null);
                    // optString is given a null fallback, so a missing key skips this filter
                    // entirely. Each filter below works the same way.
                    if (filter != null) {
                        if (!matchesFilter(filter, DeviceInfo.getAndroidId(context)))
                            continue;
                    }

                    // 根据AB Test过滤
                    filter = item.optString("abtest", null);
                    if (filter != null) {
                        if (!matchesFilter(filter, AbTestGroup.getCurrentGroup()))
                            continue;
                    }

                    // 根据Country过滤
                    filter = item.optString("country", null);
                    if (filter != null) {
                        if (!matchesFilter(filter, DeviceInfo.getCountry(context)))
                            continue;
                    }

                    // 根据Language过滤
                    filter = item.optString("lang", null);
                    if (filter != null) {
                        if (!matchesFilter(filter, DeviceInfo.getLanguage(context)))
                            continue;
                    }

                    // versioncode表示当前广告配置最小生效的版本号
                    int minVersionCode = item.optInt("versioncode", -1);
                    // A missing versioncode yields -1, which no installed version code falls
                    // below, so the item is kept.
                    if (AppUtils.getVersionCode(context, context.getPackageName()) < minVersionCode)
                        continue;

                    // This bound is compared with the SDK level, not the app version code. A
                    // missing key gives -1, which never excludes an item.
                    int firstVersionCode = item.optInt("first_versioncode", -1);
                    if (SystemInfo.getSdkInt() < firstVersionCode) {
                        continue;
                    }

                    // max_versioncode表示当前广告配置生效的最大版本号
                    int maxVersionCode = item.optInt("max_versioncode", Integer.MAX_VALUE);
                    // A missing max_versioncode defaults to Integer.MAX_VALUE, so no upper bound
                    // applies.
                    if (AppUtils.getVersionCode(context, context.getPackageName())
                            > maxVersionCode) {
                        continue;
                    }

                    // parse placement
                    JSONArray params = item.optJSONArray("params");
                    // Entries without a placement_id are stored under 0, the default of optInt in
                    // parsePlacement.
                    if (params != null) {
                        for (int j=0; j<params.length(); j++) {
                            JSONObject placementConfig = params.getJSONObject(j);
                            AdPlacement placement = parsePlacement(placementConfig);

                            // A repeated placement_id overwrites the earlier entry, even one from
                            // a previous config item.
                            _placements.put(placement.placementId, placement);
                        }
                    }

                    // parse providers
                    JSONArray providers = item.optJSONArray("providers");
                    if (providers != null) {
                        for (int j=0; j<providers.length(); j++) {
                            AdProviderConfig provider = parseProvider(providers.getJSONObject(j));
                            // Providers are keyed by their own placement_id, which defaults to -1.
                            // All providers lacking that key share a single -1 slot, and the last
                            // one wins.
                            _providers.put(provider.getPlacementId(), provider);
                        }
                    }
                }
            } catch (JSONException e) {
                // One malformed element aborts the whole loop and discards everything parsed so
                // far, including items that already passed their filters.
                e.printStackTrace();
                succeed = false;
            }
        }

        if (succeed) {
            // only replace with _placements and _providers when the conf is completely loaded.
            placements = _placements;
            providers = _providers;
        }

        return succeed;
    }

    /**
     * Missing keys fall back as follows: frequency1, frequency2 and interval to -1, switch to
     * enabled, ad_close_time to 0 hours, and odds to 1.
     */
    private AdPlacement parsePlacement(JSONObject entry) {
        AdPlacement placement = new AdPlacement();
        placement.placementId = entry.optInt("placement_id");
        placement.frequencyLimit = entry.optInt("frequency1", -1);
        placement.intervalLimit = entry.optInt("frequency2", -1);
        placement.intervalMillis = entry.optLong("interval", -1);
        placement.enabled = entry.optBoolean("switch", true);
        placement.closeHours = entry.optInt("ad_close_time", 0);
        placement.probability = entry.optDouble("odds", 1);
        return placement;
    }

    private AdProviderConfig parseProvider(JSONObject entry) {
        AdProviderConfig provider = new AdProviderConfig();
        provider.setPlacementId(entry.optInt("placement_id", -1));
        provider.setProviderId(entry.optString("provider_id", ""));
        provider.setAdProvider(entry.optInt("ad_provider", 0));

        JSONArray providerList = entry.optJSONArray("ad_provider_list");
        // List elements that are not JSON objects are skipped. Without the list, setProviderList
        // is not called at all.
        if (providerList != null) {
            ArrayList<AdProviderConfig.ProviderEntry> providerEntries = new ArrayList<>();
            for (int i=0; i<providerList.length(); ++i) {
                JSONObject item = providerList.optJSONObject(i);
                if (item != null) {
                    AdProviderConfig.ProviderEntry providerEntry = new AdProviderConfig.ProviderEntry();
                    providerEntry.setAdProviderType(item.optInt("ad_provider_type", -1));
                    providerEntry.setAdProviderPlacement(item.optString("ad_provider_placement", ""));
                    providerEntries.add(providerEntry);
                }
            }

            provider.setProviderList(providerEntries);
        }

        return provider;
    }

    public AdPlacement getPlacement(int placementId) {
        return placements.get(placementId);
    }

    public AdProviderConfig getProvider(int placementId) {
        return providers.get(placementId);
    }

    /**
     * Matches realValue case-insensitively against a '|'-separated list, and a leading '!' inverts
     * the result. For example, '!US|CA' with 'ca' returns false and with 'DE' returns true. A null
     * realValue equals nothing, so it yields negate.
     */
    private boolean matchesFilter(String configValue, String realValue) {
        boolean negate = false;

        if (configValue.startsWith("!")) {
            configValue = configValue.substring(1);
            negate = true;
        }

        String[] filters = configValue.split("\\|");//String.split参数是正则
        Logger.d("sample_dev", "params:"+filters.length);
        for (String filter: filters) {
            if (filter.equalsIgnoreCase(realValue)) {
                return !negate;
            }
        }

        return negate;
    }

}

/*
 * Tests AdConfig.loadConfig: how params and providers keys map onto AdPlacement and
 * AdProviderConfig, how each item's device filters keep or drop it, and that a bad item leaves the
 * earlier config untouched. Placement ids equal item positions, so whether getPlacement(i) is null
 * tells whether item i passed its filter.
 */
package com.veltatro.luckycash.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veltatro.luckycash.utils.abtest.AbTestGroup;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /** One item per placement, each with a filter; the device is en-US, app version 1. */
    private static JSONArray config(String... filters) throws Exception {
        // Filters "" and "lang":"de" give
        // [{"params":[{"placement_id":0}]},{"lang":"de","params":[{"placement_id":1}]}]. An empty
        // filter adds no comma.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < filters.length; i++) {
            if (i > 0) json.append(',');
            json.append("{").append(filters[i]).append(filters[i].isEmpty() ? "" : ",")
                    .append("\"params\":[{\"placement_id\":").append(i).append("}]}");
        }
        return new JSONArray(json.append("]").toString());
    }

    @Test
    public void loadsPlacementsAndProviders() throws Exception {
        AdConfig config = new AdConfig();
        assertTrue(config.loadConfig(new JSONArray("[{\"params\":[{\"placement_id\":3,"
                + "\"frequency1\":2,\"interval\":60000,\"switch\":false,\"odds\":0.5}],"
                + "\"providers\":[{\"placement_id\":3,\"provider_id\":\"p\",\"ad_provider\":1,"
                + "\"ad_provider_list\":[{\"ad_provider_type\":5,\"ad_provider_placement\":\"42\"},"
                + "7]}]}]")));
        AdPlacement placement = config.getPlacement(3);
        assertEquals(2, placement.frequencyLimit);
        // No frequency2 key is given here and intervalLimit reads -1, while interval fills
        // intervalMillis.
        assertEquals(-1, placement.intervalLimit);
        assertEquals(60000, placement.intervalMillis);
        assertFalse(placement.enabled);
        assertEquals(0.5, placement.probability, 0);
        AdProviderConfig provider = config.getProvider(3);
        assertEquals(1, provider.getAdProvider());
        // the entry that is not an object is skipped
        assertEquals(1, provider.getProviderList().size());
        assertEquals(5, provider.getProviderList().get(0).getAdProviderType());
        assertEquals("42", provider.getProviderList().get(0).getAdProviderPlacement());
    }

    @Test
    public void filtersMatchCaseAlternativesAndNegation() throws Exception {
        String group = AbTestGroup.getCurrentGroup();
        AdConfig config = new AdConfig();
        assertTrue(config.loadConfig(config(
                "",
                "\"country\":\"gb|US\"",
                "\"country\":\"!US|CA\"",
                "\"lang\":\"!de|fr\"",
                "\"lang\":\"de|fr\"",
                "\"abtest\":\"" + group + "\"",
                "\"abtest\":\"!" + group + "\"",
                "\"versioncode\":2",
                "\"max_versioncode\":0",
                "\"first_versioncode\":1000",
                "\"androidid\":\"!" + "no-such-id\"",
                "\"androidid\":\"no-such-id\"")));
        // Traced against en-US, version 1 and the device's own group: 1 stays because US is one of
        // gb|US, and 2 drops because !US|CA excludes US. 3 stays and 4 drops, since en is neither
        // de nor fr. 5 stays and 6 drops on the group. 7 to 9 drop on the version keys. 10 stays
        // and 11 drops, since the id is not no-such-id.
        boolean[] loaded = {true, true, false, true, false, true, false, false, false, false, true, false};
        for (int i = 0; i < loaded.length; i++) {
            assertEquals("item " + i, loaded[i], config.getPlacement(i) != null);
        }
    }

    @Test
    public void malformedItemKeepsPreviousConfig() throws Exception {
        AdConfig config = new AdConfig();
        assertTrue(config.loadConfig(config("")));
        // The second item is not an object, so the whole load fails and even the first item's
        // placement 5 is not added.
        assertFalse(config.loadConfig(new JSONArray("[{\"params\":[{\"placement_id\":5}]}, 7]")));
        assertNotNull(config.getPlacement(0));
        assertNull(config.getPlacement(5));
        // an empty array empties the config
        assertTrue(config.loadConfig(new JSONArray()));
        assertNull(config.getPlacement(0));
    }
}

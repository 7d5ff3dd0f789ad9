/*
 * Maps a placement id to a provider-specific unit id through fixed switch tables, one per
 * provider, with no state kept. getUnitId picks the table from the provider type, and that table
 * picks the id from the placement. Several placements share an id within a table. Any placement
 * without a case returns the table's fallback: an empty string for the three tables that assign
 * text directly, and "0" for the two that build the result from a number.
 */
package com.veltatro.luckycash.ad.model;

public class AdUnitIds {

    /**
     * Provider types map to per-provider lookups, named as NativeAdBinder labels the types; any
     * other type returns "".
     */
    public static String getUnitId(int placementId, int providerType) {
        // Each branch compares one distinct value, so the order of the tests does not affect the
        // result. Types 4 and 5 can return "0" for an unmapped placement, whereas an unknown type
        // returns the empty string.
        String unitId = "";
        if (providerType == 0) {
            unitId = getFacebookId(placementId);
        } else if (providerType == 2) {
            unitId = getAdmobId(placementId);
        } else if (providerType == 3) {
            unitId = getPinstartPlacementId(placementId);
        } else if (providerType == 5) {
            unitId = getBaiduId(placementId);
        } else if (providerType == 1) {
            unitId = getBatId(placementId);
        } else if (providerType == 4) {
            unitId = getInmobiPlacementId(placementId);
        }
        return unitId;
    }

    public static String getFacebookId(int placementId) {
        // Placements 0, 12, 15 to 18 and 23 have cases but yield the same empty string as unlisted
        // ones such as 1, 11 or 22. Shared values: 3 and 4; 6 and 7; 20, 27 and 29; 21 and 28; 30
        // and 31.
        String key = "";
        switch (placementId) {
            case 0:
                key = "";
                break;
            case 2:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_1";
                break;
            // Case 3 has no body and falls through to case 4's assignment. The same pattern joins
            // 6 and 7 below.
            case 3:
            case 4:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_2";
                break;
            case 5:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_3";
                break;
            case 6:
            case 7:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_4";
                break;
            case 8:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_5";
                break;
            case 9:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_6";
                break;
            case 10:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_7";
                break;
            case 12:
                key = "";
                break;
            case 14:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_8";
                break;
            case 15:
                key = "";
                break;
            case 16:
                key = "";
                break;
            case 17:
                key = "";
                break;
            case 18:
                key = "";
                break;
            case 19:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_9";
                break;
            case 20:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_10";
                break;
            case 21:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_11";
                break;
            case 23:
                key = "";
                break;
            case 27:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_10";
                break;
            case 28:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_11";
                break;
            case 29:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_10";
                break;
            case 30:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_12";
                break;
            case 31:
                key = "YOUR_FACEBOOK_PLACEMENT_ID_12";
                break;
        }
        return key;
    }

    public static String getAdmobId(int placementId) {
        // Only 0, 2, 4, 6, 7, 10, 12, 14, 19, 20, 21, 27 and 28 have values. Among them, 6 and 7,
        // 20 and 27, and 21 and 28 each share one. Other placements, such as 3, 5, 29 or 30,
        // return the empty string.
        String key = "";
        switch (placementId) {
            case 0:
                key = "YOUR_ADMOB_UNIT_ID_1";
                break;
            case 2:
                key = "YOUR_ADMOB_UNIT_ID_2";
                break;
            case 4:
                key = "YOUR_ADMOB_UNIT_ID_3";
                break;
            case 6:
            case 7:
                key = "YOUR_ADMOB_UNIT_ID_4";
                break;
            case 10:
                key = "YOUR_ADMOB_UNIT_ID_5";
                break;
            case 12:
                key = "YOUR_ADMOB_UNIT_ID_6";
                break;
            case 14:
                key = "YOUR_ADMOB_UNIT_ID_7";
                break;
            case 19:
                key = "YOUR_ADMOB_UNIT_ID_8";
                break;
            case 20:
                key = "YOUR_ADMOB_UNIT_ID_9";
                break;
            case 21:
                key = "YOUR_ADMOB_UNIT_ID_10";
                break;
            case 27:
                key = "YOUR_ADMOB_UNIT_ID_9";
                break;
            case 28:
                key = "YOUR_ADMOB_UNIT_ID_10";
                break;
        }
        return key;
    }

    public static String getBatId(int placementId) {
        // Every listed case here sets a value. Shared values: 3, 5, 8, 9 and 10; 6 and 7; 20, 27
        // and 29; 21 and 28. 30 and 31 differ. Unlisted placements, such as 1, 11, 22 or 24,
        // return the empty string.
        String key = "";
        switch (placementId) {
            case 0:
                key = "YOUR_BAT_PLACEMENT_ID_1";
                break;
            case 2:
                key = "YOUR_BAT_PLACEMENT_ID_2";
                break;
            case 3:
                key = "YOUR_BAT_PLACEMENT_ID_3";
                break;
            case 4:
                key = "YOUR_BAT_PLACEMENT_ID_4";
                break;
            case 5:
                key = "YOUR_BAT_PLACEMENT_ID_3";
                break;
            case 6:
            case 7:
                key = "YOUR_BAT_PLACEMENT_ID_5";
                break;
            case 8:
                key = "YOUR_BAT_PLACEMENT_ID_3";
                break;
            case 9:
                key = "YOUR_BAT_PLACEMENT_ID_3";
                break;
            case 10:
                key = "YOUR_BAT_PLACEMENT_ID_3";
                break;
            case 12:
                key = "YOUR_BAT_PLACEMENT_ID_6";
                break;
            case 14:
                key = "YOUR_BAT_PLACEMENT_ID_7";
                break;
            case 15:
                key = "YOUR_BAT_PLACEMENT_ID_8";
                break;
            case 16:
                key = "YOUR_BAT_PLACEMENT_ID_9";
                break;
            case 17:
                key = "YOUR_BAT_PLACEMENT_ID_10";
                break;
            case 18:
                key = "YOUR_BAT_PLACEMENT_ID_11";
                break;
            case 19:
                key = "YOUR_BAT_PLACEMENT_ID_12";
                break;
            case 20:
                key = "YOUR_BAT_PLACEMENT_ID_13";
                break;
            case 21:
                key = "YOUR_BAT_PLACEMENT_ID_14";
                break;
            case 23:
                key = "YOUR_BAT_PLACEMENT_ID_15";
                break;
            case 27:
                key = "YOUR_BAT_PLACEMENT_ID_13";
                break;
            case 28:
                key = "YOUR_BAT_PLACEMENT_ID_14";
                break;
            case 29:
                key = "YOUR_BAT_PLACEMENT_ID_13";
                break;
            case 30:
                key = "YOUR_BAT_PLACEMENT_ID_16";
                break;
            case 31:
                key = "YOUR_BAT_PLACEMENT_ID_17";
                break;
        }
        return key;
    }


    public static String getInmobiPlacementId(int placementId) {
        // The result comes from a long, so unmapped placements and the explicit 0L cases 3 and 11
        // all return "0". Shared values: 0, 20, 27 and 29; 2 and 19; 6, 7 and 21; 8, 24 and 31; 14
        // and 30.
        long id = 0;
        switch (placementId) {
            // These four labels fall through to a single assignment.
            case 0:
            case 20:
            case 27:
            case 29:
                id = 1477512427421L;
                break;
            case 2:
                id = 1477348118325L;
                break;
            case 3:
                id = 0L;
                break;
            case 4:
                id = 1477768175602L;
                break;
            case 5:
                id = 1475827763332L;
                break;
            case 6:
            case 7:
                id = 1475518876315L;
                break;
            case 8:
                id = 1478553764096L;
                break;
            case 9:
                id = 1477203058730L;
                break;
            case 10:
                id = 1478065772061L;
                break;
            case 11:
                id = 0L;
                break;
            case 12:
                id = 1475562730161L;
                break;
            case 14:
                id = 1478511499143L;
                break;
            case 15:
                id = 1477404296019L;
                break;
            case 16:
                id = 1479188994837L;
                break;
            case 17:
                id = 1477085001238L;
                break;
            case 18:
                id = 1479165466728L;
                break;
            case 19:
                id = 1477348118325L;
                break;
            case 21:
                id = 1475518876315L;
                break;
            case 24:
                id = 1478553764096L;
                break;
            case 30:
                id = 1478511499143L;
                break;
            case 31:
                id = 1478553764096L;
                break;
        }
        // String.valueOf on a long prints plain decimal digits with no suffix, so callers receive
        // only digits.
        return String.valueOf(id);
    }


    /**
     * Unmapped placements and placement 3 return "". Placements 11 and 22, 15 and 16, 20, 27 and
     * 29, and 21 and 28 share values.
     */
    public static String getPinstartPlacementId(int placementId) {
        String key = "";
        switch (placementId) {
            case 0:
                key = "YOUR_PLACEMENT_ID_1";
                break;
            case 2:
                key = "YOUR_PLACEMENT_ID_2";
                break;
            case 3:
                key = "";
                break;
            case 4:
                key = "YOUR_PLACEMENT_ID_3";
                break;
            case 5:
                key = "YOUR_PLACEMENT_ID_4";
                break;
            // 6 and 7 also share a value through case fall-through. Placements 22, 25 and 26
            // appear only in this table.
            case 6:
            case 7:
                key = "YOUR_PLACEMENT_ID_5";
                break;
            case 8:
                key = "YOUR_PLACEMENT_ID_6";
                break;
            case 9:
                key = "YOUR_PLACEMENT_ID_7";
                break;
            case 10:
                key = "YOUR_PLACEMENT_ID_8";
                break;
            case 11:
            case 22:
                key = "YOUR_PLACEMENT_ID_9";
                break;
            case 12:
                key = "YOUR_PLACEMENT_ID_10";
                break;
            case 14:
                key = "YOUR_PLACEMENT_ID_11";
                break;
            case 15:
                key = "YOUR_PLACEMENT_ID_12";
                break;
            case 16:
                key = "YOUR_PLACEMENT_ID_12";
                break;
            case 17:
                key = "YOUR_PLACEMENT_ID_13";
                break;
            case 18:
                key = "YOUR_PLACEMENT_ID_14";
                break;
            case 19:
                key = "YOUR_PLACEMENT_ID_15";
                break;
            case 20:
                key = "YOUR_PLACEMENT_ID_16";
                break;
            case 21:
                key = "YOUR_PLACEMENT_ID_17";
                break;
            case 23:
                key = "YOUR_PLACEMENT_ID_18";
                break;
            case 24:
                key = "YOUR_PLACEMENT_ID_19";
                break;
            case 25:
                key = "YOUR_PLACEMENT_ID_20";
                break;
            case 26:
                key = "YOUR_PLACEMENT_ID_21";
                break;
            case 27:
                key = "YOUR_PLACEMENT_ID_16";
                break;
            case 28:
                key = "YOUR_PLACEMENT_ID_17";
                break;
            case 29:
                key = "YOUR_PLACEMENT_ID_16";
                break;
            case 30:
                key = "YOUR_PLACEMENT_ID_22";
                break;
            case 31:
                key = "YOUR_PLACEMENT_ID_23";
                break;
        }
        return key;
    }

    public static String getBaiduId(int placementId) {
        // The result comes from an int, so unmapped placements, including 3, 6, 7, 10 and 21,
        // return "0". 20, 27 and 29 share a value; every other listed placement has its own.
        int id = 0;
        switch (placementId) {
            case 0:
                id = 136751;
                break;
            case 2:
                id = 136752;
                break;
            case 4:
                id = 136753;
                break;
            case 5:
                id = 136754;
                break;
            case 8:
                id = 136755;
                break;
            case 9:
                id = 136759;
                break;
            case 12:
                id = 136756;
                break;
            case 14:
                id = 136757;
                break;
            case 19:
                id = 136758;
                break;
            case 20:
                id = 136760;
                break;
            case 24:
                id = 136761;
                break;
            case 27:
                id = 136760;
                break;
            case 29:
                id = 136760;
                break;
            case 30:
                id = 138109;
                break;
            case 31:
                id = 138108;
                break;
        }
        // String.valueOf on an int gives plain decimal digits.
        return String.valueOf(id);
    }
}

/*
 * Splits devices into two groups by the parity of the Android id's hash. "a" hashes to 97, which
 * is odd, so it gives B. A null id counts as 0 and gives A.
 */
package com.veltatro.luckycash.utils.abtest;

import com.veltatro.luckycash.global.EarnCashApplication;
import com.veltatro.luckycash.utils.DeviceInfo;

public class AbTestGroup {
    /**
     * @return "A" or "B", derived from the android id, so a device always stays in one group
     */
    public static String getCurrentGroup() {
        String androidId = DeviceInfo.getAndroidId(EarnCashApplication.getAppContext());
        int hash = androidId == null ? 0 : androidId.hashCode();
        return (hash & 1) == 0 ? "A" : "B";
    }
}

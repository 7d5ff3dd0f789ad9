/*
 * Stand-in for the Bat ad SDK, which is not rebuilt here: only the members that the app calls.
 * There is no ad network, so a load serves one plain ad with no content.
 */
package com.etap;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BatNativeAd {
    private final List<Ad> ads = new ArrayList<>();

    public BatNativeAd(Context context, String placementId) {
    }

    public void loadAd() {
        ads.add(new Ad());
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(View view, Ad ad) {
    }

    public void clean() {
        ads.clear();
    }
}

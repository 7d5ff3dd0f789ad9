/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members
 * that the app calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    /**
     * loadAd requests nothing here, unlike the Facebook SDK, which fetches an ad.
     */
    public void loadAd() {
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members
 * that the app calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * show displays nothing here, unlike the Facebook SDK.
     */
    public void show() {
    }

    public void destroy() {
    }
}

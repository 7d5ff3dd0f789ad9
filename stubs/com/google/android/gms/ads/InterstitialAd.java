/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members that the
 * app calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * show displays nothing here, unlike the Google Mobile Ads SDK.
     */
    public void show() {
    }
}

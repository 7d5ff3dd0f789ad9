/*
 * Stand-in for the Baidu (DU) ad SDK, which is not rebuilt here: only the members that the app
 * calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.duapps.ad;

import android.content.Context;
import android.view.View;

public class DuNativeAd {
    public DuNativeAd(Context context, String placementId) {
    }

    /**
     * load fetches nothing and never calls the listener, unlike the DU SDK.
     */
    public void load() {
    }

    public void setAdListener(DuAdListener listener) {
    }

    public void registerView(View view) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members that the
 * app calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * destroy releases nothing here, unlike the Google Mobile Ads SDK.
     */
    public void destroy() {
    }
}

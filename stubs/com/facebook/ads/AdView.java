/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members
 * that the app calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * destroy releases nothing here, unlike the Facebook SDK.
     */
    public void destroy() {
    }
}

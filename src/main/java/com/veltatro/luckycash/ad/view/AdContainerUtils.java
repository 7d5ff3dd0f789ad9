/*
 * Puts an ad's view into a container and later tears it down, handling two view kinds. adView
 * takes precedence over admobView in both methods. An attached view first goes through
 * AdLifecycle.prepareView, and a destroyed one through AdLifecycle.releaseView before destroy().
 */
package com.veltatro.luckycash.ad.view;

import android.view.View;
import android.view.ViewGroup;

import com.veltatro.luckycash.ad.model.AdItem;
import com.veltatro.luckycash.utils.AdLifecycle;

/**
 * 将广告填入容器
 *
 */
public class AdContainerUtils {

    /**
     * 填充广告内容
     * @param parent    广告容器
     * @param ad        广告内容
     * @return          true如果填充了广告内容
     */
    public static boolean fillContainer(final ViewGroup parent, AdItem ad) {
        boolean filled = false;
        if (ad != null) {
            // The container is emptied whenever ad is non-null, even when neither view exists and
            // false is returned.
            parent.removeAllViews();
            if (ad.adView != null) {
                addAdView(parent, ad.adView);
                filled = true;
            } else if (ad.admobView != null) {
                addAdView(parent, ad.admobView);
                filled = true;
            }
        }
        return filled;
    }

    /**
     * Only the view that fillContainer would have used is destroyed. If both views are set,
     * admobView is left alone.
     */
    public static void destroyAd(AdItem ad) {
        if (ad != null) {
            if (ad.adView != null) {
                AdLifecycle.releaseView(ad.adView);
                ad.adView.destroy();
            } else if (ad.admobView != null) {
                AdLifecycle.releaseView(ad.admobView);
                ad.admobView.destroy();
            }
        }
    }

    private static void addAdView(ViewGroup parent, View adView) {
        AdLifecycle.prepareView(adView);
        parent.addView(adView);
    }

}

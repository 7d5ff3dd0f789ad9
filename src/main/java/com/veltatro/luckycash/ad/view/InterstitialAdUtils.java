/*
 * Shows an item's interstitial, preferring the Facebook one over the AdMob one. Only the Facebook
 * one is destroyed. adItem must not be null in either method.
 */
package com.veltatro.luckycash.ad.view;

import com.veltatro.luckycash.ad.model.AdItem;

/**
 * 插屏广告Utils
 */

public class InterstitialAdUtils {

    public static void showInterstitial(AdItem adItem) {
        if (adItem.facebookInterstitial != null) {
            adItem.facebookInterstitial.show();
        } else if (adItem.admobInterstitial != null) {
            adItem.admobInterstitial.show();
        }
    }

    public static void destroyInterstitial(AdItem adItem) {
        if (adItem.facebookInterstitial != null) {
            adItem.facebookInterstitial.destroy();
        }
    }

}

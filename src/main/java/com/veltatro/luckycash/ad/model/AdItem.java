/*
 * One queued ad for a placement. Its provider type and unit id are fixed when it is built, callers
 * fill the display fields later, and load() creates and starts the SDK ad that matches
 * providerType. Age is measured from construction, so an item expires an hour after it is built
 * whether or not it was ever loaded.
 */
package com.veltatro.luckycash.ad.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.duapps.ad.DuNativeAd;
import com.etap.BatNativeAd;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.veltatro.luckycash.global.EarnCashApplication;

/**
 * 一条广告：广告位、服务商、广告内容以及服务商SDK的广告对象
 */
public class AdItem {
    /** An ad expires an hour after it was made. */
    private static final long EXPIRE_MILLIS = 60 * 60 * 1000;

    public final int placementId;
    public final int providerType;
    public final String unitId;
    /**
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so setting
     * the device time cannot move expiry.
     */
    private final long createdAt = SystemClock.elapsedRealtime();

    public String title = "";
    public String description;
    public String callToAction;
    public String imageUrl;
    public String iconUrl;
    public Bitmap mainBitmap;
    public Bitmap iconBitmap;

    public NativeAd facebookAd;
    public BatNativeAd batAd;
    public DuNativeAd baiduAd;
    public AdView adView;
    public com.google.android.gms.ads.AdView admobView;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public AdItem(int placementId, int providerType, String unitId) {
        this.placementId = placementId;
        this.providerType = providerType;
        this.unitId = unitId;
    }

    public boolean isExpired() {
        // The test is strictly greater than. An item built at 1,000 ms is still fresh at 3,601,000
        // ms and is expired from 3,601,001 ms.
        return SystemClock.elapsedRealtime() - createdAt > EXPIRE_MILLIS;
    }

    /**
     * Makes the provider's SDK ad for this unit id and starts loading it. Only Facebook (0), Bat
     * (1) and Baidu (5) have an SDK ad here; other types load nothing.
     */
    public void load() {
        // Needs EarnCashApplication.onCreate to have run. Each call builds a new SDK object and
        // replaces the field.
        Context context = EarnCashApplication.getAppContext();
        switch (providerType) {
            case 0:
                facebookAd = new NativeAd(context, unitId);
                facebookAd.loadAd();
                break;
            case 1:
                batAd = new BatNativeAd(context, unitId);
                batAd.loadAd();
                break;
            case 5:
                baiduAd = new DuNativeAd(context, unitId);
                baiduAd.load();
                break;
        }
    }
}

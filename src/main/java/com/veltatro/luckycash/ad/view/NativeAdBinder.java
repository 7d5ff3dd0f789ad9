/*
 * Fills a native ad layout from an AdItem, then registers the root view with the provider SDK and
 * later releases it. Title, description, icon, main image and call-to-action text are each set by
 * their own method. Behaviour branches on providerType; the debug title prefixes label 0 to 5 as
 * Facebook, Bat, Admob, Pinstart, Inmobi and Baidu. A bitmap already held by the item is shown
 * once and then dropped from it; otherwise the image loads by URL through Universal Image Loader.
 */
package com.veltatro.luckycash.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.ad.model.AdItem;
import com.veltatro.luckycash.debug.DebugUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 广告填充
 *
 */
public class NativeAdBinder {

    private static String logTag = "NativeAdDataUtils";
    private static boolean debugEnabled = DebugUtils.isDebugMode();

    public static void setTitle(TextView titleText, AdItem ad) {
        String title = ad.title;
        // In debug mode the provider name is prepended. For example, type 2 with title "Win" shows
        // "Admob Win". Unknown types keep the plain title.
        if (DebugUtils.isDebugMode()) {
            switch (ad.providerType) {
            case 0:
                title = "Facebook " + title;
                break;
            case 1:
                title = "Bat " + title;
                break;
            case 2:
                title = "Admob " + title;
                break;
            case 3:
                title = "Pinstart " + title;
                break;
            case 4:
                title = "Inmobi " + title;
                break;
            case 5:
                title = "Baidu " + title;
                break;
            default:
                break;
            }
        }
        titleText.setText(title.isEmpty() ? "" : title);
    }

    public static void setDescription(TextView descText, AdItem ad) {
        // An empty or null description leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(ad.description))
            descText.setText(ad.description);
    }

    /**
     * 绑定主图数据，Facebook广告不在此加载主图
     */
    public static void loadMainImage(ImageView mainImg, AdItem ad, DisplayImageOptions displayOptions) {
        if (ad.providerType != 0) {
            // A usable cached bitmap wins over imageUrl and is nulled after binding, so binding
            // the same item a second time falls back to the URL.
            if (ad.mainBitmap != null && !ad.mainBitmap.isRecycled()) {
                mainImg.setImageBitmap(ad.mainBitmap);
                ad.mainBitmap = null;
            } else if (ad.imageUrl != null) {
                if (displayOptions != null)
                    ImageLoader.getInstance().displayImage(ad.imageUrl, mainImg, displayOptions);
                else
                    ImageLoader.getInstance().displayImage(ad.imageUrl, mainImg);
            }
        }
    }

    public static void loadIconImage(ImageView iconImg, AdItem ad, DisplayImageOptions displayOptions) {
        // Unlike the main image, the icon is bound for every provider type.
        if (ad.iconBitmap != null && !ad.iconBitmap.isRecycled()) {
            iconImg.setImageBitmap(ad.iconBitmap);
            ad.iconBitmap = null;
        } else if (ad.iconUrl != null) {
            // The view is cleared before the URL load, so an earlier image does not remain on it
            // while loading.
            iconImg.setImageBitmap(null);

            if (displayOptions != null)
                ImageLoader.getInstance().displayImage(ad.iconUrl, iconImg, displayOptions);
            else
                ImageLoader.getInstance().displayImage(ad.iconUrl, iconImg);
        }
    }

    public static void setCallToAction(TextView cta, AdItem ad) {
        String callToAction = ad.callToAction;
        // Null or empty text falls back to the R.string.ld resource.
        if (!TextUtils.isEmpty(callToAction))
            cta.setText(callToAction);
        else
            cta.setText(R.string.ld);
    }

    public static void registerViewForInteraction(Context context, View adView, AdItem ad) {
        // Only types 0, 1 and 5 register anything; other types return without action. Facebook
        // also tags the view with the item. Bat registers against the first entry of getAds(),
        // which must therefore be non-empty.
        switch (ad.providerType) {
        // Facebook
        case 0: {
            if (ad.facebookAd != null) {
                adView.setTag(ad);
                ad.facebookAd.registerViewForInteraction(adView);
            }
            return;
        }
        // Bat
        case 1: {
            if (ad.batAd != null) {
                ad.batAd.registerView(adView, ad.batAd.getAds().get(0));
            }
            return;
        }
        // Baidu
        case 5: {
            if (ad.baiduAd != null) {
                ad.baiduAd.registerView(adView);
            }
            return;
        }
        }
    }

    /**
     * 释放广告所占的资源，并将广告视图从父容器中移除
     */
    public static void releaseAd(View adView, AdItem ad) {
        // The Facebook and Bat references are set to null after cleanup, so a later call skips
        // them. The Baidu listener is removed before destroy.
        if (ad != null) {
            if (ad.facebookAd != null) {
                ad.facebookAd.unregisterView();
                ad.facebookAd.destroy();
                ad.facebookAd = null;
            }
            if (ad.batAd != null) {
                ad.batAd.clean();
                ad.batAd = null;
            }
            if (ad.baiduAd != null) {
                ad.baiduAd.unregisterView();
                ad.baiduAd.setAdListener(null);
                ad.baiduAd.destroy();
            }
        }
        // The view is detached from a ViewGroup parent even when ad is null.
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
    }

}

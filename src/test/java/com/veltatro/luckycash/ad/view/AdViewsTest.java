/*
 * Checks the ad view helpers against the stub ad SDKs under Robolectric: unit id lookup, placing a
 * banner in a container, choosing and releasing an interstitial, binding native ad text and
 * images, and registering an ad view for clicks. Each test builds AdItem objects by hand and sets
 * their provider fields directly instead of loading them from a network. The helpers are then
 * called in the same order the screens would use, and the results are read back from the views and
 * the AdItem fields.
 */
package com.veltatro.luckycash.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltatro.luckycash.ad.model.AdItem;
import com.veltatro.luckycash.ad.model.AdUnitIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unitIdsPerProviderType() {
        // The second argument picks the provider, matching the second AdItem argument used below
        // (0 for Facebook, 1 for Bat). The first argument also changes the result, since (5, 5)
        // and (1, 5) give different ids.
        assertEquals("YOUR_FACEBOOK_PLACEMENT_ID_1", AdUnitIds.getUnitId(2, 0));
        assertEquals("YOUR_BAT_PLACEMENT_ID_3", AdUnitIds.getUnitId(5, 1));
        assertEquals("YOUR_ADMOB_UNIT_ID_2", AdUnitIds.getUnitId(2, 2));
        assertEquals("YOUR_PLACEMENT_ID_3", AdUnitIds.getUnitId(4, 3));
        assertEquals("1477768175602", AdUnitIds.getUnitId(4, 4));
        assertEquals("136754", AdUnitIds.getUnitId(5, 5));
        assertEquals("0", AdUnitIds.getUnitId(1, 5));
        // A provider with no id, 9, is expected to give an empty string rather than null or an
        // exception.
        assertEquals("", AdUnitIds.getUnitId(2, 9));
    }

    @Test
    public void bannerFillsAndLeavesTheContainer() {
        // The container starts with an unrelated child, and the banner starts attached to another
        // parent. A passing fill must therefore both clear the container and detach the banner,
        // because Android refuses to add a view that already has a parent.
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));
        FrameLayout former = new FrameLayout(context);
        AdItem ad = new AdItem(2, 0, "u");
        ad.adView = new AdView(context);
        ad.admobView = new com.google.android.gms.ads.AdView(context);
        former.addView(ad.adView);

        // Both the Facebook and the AdMob banner are set, and for provider 0 the Facebook one must
        // be the one placed.
        assertTrue(AdContainerUtils.fillContainer(container, ad));
        assertEquals(1, container.getChildCount());
        assertSame(ad.adView, container.getChildAt(0));
        // destroyAd is expected to take the banner back out of its container.
        AdContainerUtils.destroyAd(ad);
        assertEquals(0, container.getChildCount());

        // A null ad, or an ad with no banner, makes the fill fail. The second case still empties
        // the container: the child added just before is gone afterwards.
        assertFalse(AdContainerUtils.fillContainer(container, null));
        container.addView(new View(context));
        assertFalse(AdContainerUtils.fillContainer(container, new AdItem(2, 0, "u")));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsTheFirstSet() {
        // Records the order of calls made on the overridden SDK objects.
        final List<String> calls = new ArrayList<>();
        AdItem ad = new AdItem(2, 0, "u");
        ad.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context) {
            @Override
            public void show() {
                calls.add("admob show");
            }
        };
        // With only the AdMob interstitial set, it is the one shown.
        InterstitialAdUtils.showInterstitial(ad);
        ad.facebookInterstitial = new InterstitialAd(context, "u") {
            @Override
            public void show() {
                calls.add("facebook show");
            }

            @Override
            public void destroy() {
                calls.add("facebook destroy");
            }
        };
        // Once the Facebook interstitial is also set, only it is shown, so Facebook is checked
        // before AdMob. destroyInterstitial then reaches the Facebook object.
        InterstitialAdUtils.showInterstitial(ad);
        InterstitialAdUtils.destroyInterstitial(ad);
        assertEquals("[admob show, facebook show, facebook destroy]", calls.toString());
    }

    @Test
    public void bindsNativeAdContent() {
        TextView text = new TextView(context);
        AdItem bat = new AdItem(2, 1, "u");
        bat.title = "Win";
        // In a normal build the title is shown as given.
        NativeAdBinder.setTitle(text, bat);
        assertEquals("Win", text.getText().toString());
        // Marking the app debuggable makes setTitle put Bat in front of this ad's title, turning
        // Win into Bat Win.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        NativeAdBinder.setTitle(text, bat);
        assertEquals("Bat Win", text.getText().toString());

        // With no description on the ad, setDescription leaves the view reading Bat Win.
        NativeAdBinder.setDescription(text, bat);
        assertEquals("Bat Win", text.getText().toString());
        // A missing call to action falls back to Learn more, and a set one is shown as it is.
        NativeAdBinder.setCallToAction(text, bat);
        assertEquals("Learn more", text.getText().toString());
        bat.callToAction = "Install";
        NativeAdBinder.setCallToAction(text, bat);
        assertEquals("Install", text.getText().toString());

        ImageView image = new ImageView(context);
        // A bitmap the ad already holds is used directly and handed over. The field is cleared, so
        // the next call has to go through ImageLoader with imageUrl.
        bat.mainBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bat.imageUrl = "file:///nowhere/main.png";
        Bitmap handed = bat.mainBitmap;
        NativeAdBinder.loadMainImage(image, bat, null);
        assertSame(handed, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertNull(bat.mainBitmap);
        NativeAdBinder.loadMainImage(image, bat, null);
        // The loader keys a view by the URI plus a size suffix, so only the prefix is compared.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(bat.imageUrl));

        ImageView icon = new ImageView(context);
        AdItem facebook = new AdItem(2, 0, "u");
        facebook.imageUrl = "file:///nowhere/main.png";
        facebook.iconUrl = "file:///nowhere/icon.png";
        // For a Facebook ad, loadMainImage starts no ImageLoader request on the view, while
        // loadIconImage loads iconUrl.
        NativeAdBinder.loadMainImage(icon, facebook, null);
        assertNull(ImageLoader.getInstance().getLoadingUriForView(icon));
        NativeAdBinder.loadIconImage(icon, facebook, null);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(icon).startsWith(facebook.iconUrl));
    }

    @Test
    public void registersAndReleasesTheAdView() {
        FrameLayout parent = new FrameLayout(context);
        View adView = new View(context);
        parent.addView(adView);
        AdItem facebook = new AdItem(2, 0, "u");
        facebook.load();
        // After load, registering a Facebook ad tags the view with its AdItem.
        NativeAdBinder.registerViewForInteraction(context, adView, facebook);
        assertSame(facebook, adView.getTag());
        AdItem bat = new AdItem(2, 1, "u");
        bat.load();
        // The same view is then registered for a Bat ad, so one view is released below for both
        // providers.
        NativeAdBinder.registerViewForInteraction(context, adView, bat);

        // Releasing drops each provider's SDK object and removes the view from its parent.
        NativeAdBinder.releaseAd(adView, facebook);
        NativeAdBinder.releaseAd(adView, bat);
        assertNull(facebook.facebookAd);
        assertNull(bat.batAd);
        assertEquals(0, parent.getChildCount());
        // Releasing again with a null view must not throw.
        NativeAdBinder.releaseAd(null, bat);
    }
}

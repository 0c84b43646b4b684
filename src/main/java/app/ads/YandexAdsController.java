/*
 * Holds the Yandex banner view and interstitial state for one activity and an optional container.
 * The constructor creates an interstitial loader whose listener points back here. loadInterstitial
 * requests an ad only while none is held, and resetInterstitial detaches the held ad and drops it.
 * loadBanner builds the banner on its first call, sized to the container; later calls just make
 * the existing view visible again and then request a fresh ad, and any failure goes to
 * bannerLoadFailure. AdsManager.onDestroy clears the view and loader fields directly.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.IndexedAction;
import app.yandex.YandexAdEventListener;
import app.yandex.YandexInterstitialLoadListener;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import kotlin.jvm.functions.Function0;

public final class YandexAdsController {
    public final Activity activity;
    public final ViewGroup container;
    public BannerAdView bannerView;
    public InterstitialAd interstitialAd;
    public boolean interstitialReady;
    public final Function0<Object> bannerLoadSuccess;
    public final Function0<Object> bannerLoadFailure;
    public final Function0<Object> interstitialLoadFailure;
    public InterstitialAdLoader interstitialLoader;

    public YandexAdsController(Activity activity, ViewGroup bannerContainer, IndexedAction onBannerLoaded, IndexedAction onInterstitialFailed) {
        // bannerLoadFailure is a new IndexedAction(4) rather than a constructor argument; the two
        // actions passed in fill bannerLoadSuccess and interstitialLoadFailure.
        IndexedAction failureAction = new IndexedAction(4);
        this.activity = activity;
        container = bannerContainer;
        bannerLoadSuccess = onBannerLoaded;
        bannerLoadFailure = failureAction;
        interstitialLoadFailure = onInterstitialFailed;
        // Setup interstitial loader
        InterstitialAdLoader loader = new InterstitialAdLoader(activity);
        loader.setAdLoadListener(
                new YandexInterstitialLoadListener(this));
        interstitialLoader = loader;
    }

    /** Resets interstitial ad state */
    public final void resetInterstitial() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            // Removing the event listener stops a dropped ad from calling back into this
            // controller.
            ad.setAdEventListener(null);
        }
        interstitialAd = null;
        interstitialReady = false;
    }

    /** Loads an interstitial for the exit (AdsManager, when AdMob's failed). */
    public final void loadInterstitial() {
        // The interstitialAd == null check prevents a second request while an ad is already held.
        // After onDestroy the loader is null, so this does nothing.
        if (interstitialLoader != null && interstitialAd == null) {
            interstitialLoader.loadAd(new AdRequestConfiguration.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build());
        }
    }

    /** The Yandex banner is on screen (MainActivity). */
    public final boolean isAdShowing() {
        return bannerView != null && bannerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Loads a banner ad
     */
    public final void loadBanner() {
        Context context = this.activity;
        Function0<Object> failure = this.bannerLoadFailure;
        ViewGroup bannerContainer = this.container;
        // Without a container there is nowhere to place a banner, so the call is reported as a
        // load failure.
        if (bannerContainer == null) {
            failure.invoke();
        } else {
            try {
                BannerAdView bannerAdView = this.bannerView;
                if (bannerAdView == null) {
                    BannerAdView newBanner = new BannerAdView(context);
                    int width = bannerContainer.getWidth();
                    // The width is 0 before the container has been laid out, so the full screen
                    // width in pixels is used instead.
                    if (width == 0) {
                        width = context.getResources().getDisplayMetrics().widthPixels;
                    }

                    // Sticky sizes take dp, so pixels are divided by density; for example, 1080 px
                    // at density 2.75 gives 392.7, which rounds to 393.
                    int adWidth = Math.round((float) width / context.getResources().getDisplayMetrics().density);
                    newBanner.setAdSize(BannerAdSize.stickySize(context, adWidth));
                    newBanner.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID");
                    newBanner.setBannerAdEventListener(new YandexAdEventListener(newBanner, this, 26));
                    this.bannerView = newBanner;
                    // The view is stored and attached before loading, so later calls take the else
                    // branch and reuse it instead of adding a second view.
                    bannerContainer.addView(newBanner);
                } else {
                    bannerAdView.setVisibility(View.VISIBLE);
                }

                AdRequest request = new AdRequest.Builder().build();
                BannerAdView banner = this.bannerView;
                if (banner != null) {
                    banner.loadAd(request);
                }
            } catch (Exception exception) {
                Log.e("YandexAds", "Error loading banner ad: " + exception.getMessage());
                failure.invoke();
            }
        }
    }
}

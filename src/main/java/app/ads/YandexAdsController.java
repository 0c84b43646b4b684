package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.IndexedAction;
import app.delegate.MultiModeDelegate;
import app.functions.Thunk;
import app.util.RoundingUtils;
import app.yandex.YandexInterstitialLoadListener;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Yandex banner and interstitial holder; the loader listener is set up in the constructor.
 */
public final class YandexAdsController {
    public final Activity activity;
    public final ViewGroup container;
    public BannerAdView bannerView;
    public InterstitialAd interstitialAd;
    public boolean interstitialReady;
    public final Thunk bannerLoadSuccess;
    public final Thunk bannerLoadFailure;
    public final Thunk interstitialLoadFailure;
    public InterstitialAdLoader interstitialLoader;

    public YandexAdsController(Activity activity, ViewGroup bannerContainer, IndexedAction callback, IndexedAction callback2) {
        // Banner failure is always IndexedAction 4, not one of the passed actions.
        IndexedAction failureAction = new IndexedAction(4);
        this.activity = activity;
        container = bannerContainer;
        bannerLoadSuccess = callback;
        bannerLoadFailure = failureAction;
        interstitialLoadFailure = callback2;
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
            // Detaches the listener before dropping the ad so its events no longer reach here.
            ad.setAdEventListener(null);
        }
        interstitialAd = null;
        interstitialReady = false;
    }

    /**
     * Loads a banner ad
     */
    public final void loadBanner() {
        Context context = this.activity;
        Thunk failure = this.bannerLoadFailure;
        ViewGroup bannerContainer = this.container;
        // With no container, failure is reported rather than loading.
        if (bannerContainer == null) {
            failure.invoke();
        } else {
            try {
                BannerAdView bannerAdView = this.bannerView;
                if (bannerAdView == null) {
                    BannerAdView newBanner = new BannerAdView(context);
                    int width = bannerContainer.getWidth();
                    // Width is 0 before layout, so the screen width stands in.
                    if (width == 0) {
                        width = context.getResources().getDisplayMetrics().widthPixels;
                    }

                    // Converted to dp, e.g. 1080 px at density 2.75 gives 393.
                    int adWidth = RoundingUtils.round((float) width / context.getResources().getDisplayMetrics().density);
                    newBanner.setAdSize(BannerAdSize.a.stickySize(context, adWidth));
                    newBanner.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID");
                    newBanner.setBannerAdEventListener(new MultiModeDelegate(newBanner, (YandexAdsController) this, 26, false));
                    this.bannerView = newBanner;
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

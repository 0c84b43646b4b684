package app.yandex

import android.util.Log
import app.ads.YandexAdsController
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * Yandex ad events. Kind 26: a banner's loads (source = the BannerAdView, target = the
 * YandexAdsController). Kind 27: the exit interstitial (source = the YandexAdsController,
 * target = the exit action run once the ad is gone).
 */
class YandexAdEventListener(val source: Any, val target: Any, val kind: Int) :
    BannerAdEventListener, InterstitialAdEventListener {

    /**
     * Banner events only (kind 26). target must be the YandexAdsController or the cast throws.
     */
    override fun onAdLoaded() {
        Log.d("YandexAds", "Banner ad loaded")
        (target as YandexAdsController).bannerLoadSuccess()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.e("YandexAds", "Banner ad failed to load: " + error.description)
        (target as YandexAdsController).bannerLoadFailure()
    }

    override fun onAdShown() {
        Log.d("YandexAds", "Exit interstitial ad shown")
    }

    override fun onAdFailedToShow(error: AdError) {
        Log.e("YandexAds", "Exit interstitial ad failed to show: " + error.description)
        // A failed show ends like a dismissal: the interstitial is reset and the exit action still
        // runs.
        onAdDismissed()
    }

    /**
     * source must be the YandexAdsController. Its reset happens before the exit action runs.
     */
    override fun onAdDismissed() {
        (source as YandexAdsController).resetInterstitial()
        @Suppress("UNCHECKED_CAST")
        (target as () -> Any?)()
    }
}

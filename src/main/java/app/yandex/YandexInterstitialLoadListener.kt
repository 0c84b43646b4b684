/*
 * Hands an interstitial load result to YandexAdsController: success stores the ad and raises
 * interstitialReady, and failure resets the interstitial before reporting the failure.
 */
package app.yandex

import android.util.Log
import app.ads.YandexAdsController
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

/** Yandex interstitial load result: keeps the ad ready for the exit, or resets and reports. */
class YandexInterstitialLoadListener(val controller: YandexAdsController) : InterstitialAdLoadListener {
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("YandexAds", "Interstitial ad loaded")
        // On success both fields are set together; on failure they are left to resetInterstitial.
        controller.interstitialAd = ad
        controller.interstitialReady = true
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.e("YandexAds", "Interstitial ad failed to load: " + error.description)
        controller.resetInterstitial()
        controller.interstitialLoadFailure()
    }
}

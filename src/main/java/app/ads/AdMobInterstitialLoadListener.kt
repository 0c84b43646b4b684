/*
 * Handles the result of an AdMob interstitial load on the shared AdManager. On success it stores
 * the ad, sets enabled and attaches a full-screen listener before it notifies. On failure it
 * clears the ad and disables ads, so no stale ad stays.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** AdMob interstitial load result: keeps the ad with its full-screen callback and tells AdsManager. */
class AdMobInterstitialLoadListener(val manager: AdManager) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("AdMob", "Interstitial ad loaded")
        manager.interstitialAd = ad
        manager.enabled = true
        // The listener is set here, before the notify call, so the ad's full-screen events reach
        // InterstitialAdListener from the first show.
        ad.fullScreenContentCallback = InterstitialAdListener(manager)
        (manager.state as InterstitialLoadCallback)()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdMob", "Interstitial ad failed to load: " + error.message)
        manager.interstitialAd = null
        manager.enabled = false
        (manager.target as InterstitialLoadCallback)()
    }
}

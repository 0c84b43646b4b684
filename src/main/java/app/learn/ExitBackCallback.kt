/*
 * Handles back presses in two modes chosen by kind. Kind 0 is set up enabled by the one-argument
 * constructor for a LearnActivity. It tries to show an exit interstitial from AdMob or, when AdMob
 * is disabled, from the Yandex controller. In every path it either attaches a DeferredAction that
 * finishes the activity to the ad's listener or runs that action at once. Any other kind treats
 * owner as a NavController and pops its current destination.
 */
package app.learn

import android.app.Activity
import android.util.Log
import app.ads.ExitAdListener
import app.yandex.YandexAdEventListener
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.google.android.gms.ads.interstitial.InterstitialAd
import russian.english.translator.ui.activity.LearnActivity

class ExitBackCallback(val kind: Int, val owner: Any, enabled: Boolean = false) : OnBackPressedCallback(enabled) {
    constructor(activity: LearnActivity) : this(0, activity, true)

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // Shows an exit interstitial when one is ready, then closes the activity
                val activity = owner as LearnActivity
                val adsManager = activity.adsManager
                // This one action is shared by every branch below; running it disables this
                // callback and finishes the activity.
                val onFinished = DeferredAction(this, 0, activity)

                val adMob = adsManager.adMobManager
                if (adMob.enabled) {
                    if (adMob.enabled) {
                        val interstitial = adMob.interstitialAd as InterstitialAd?
                        if (interstitial != null) {
                            try {
                                // The listener is attached before show so the ad's events reach
                                // the finishing action.
                                interstitial.fullScreenContentCallback = ExitAdListener(adMob, onFinished)
                                interstitial.show(adMob.context as Activity)
                                Log.d("AdMob", "Showing exit interstitial ad")
                                // The shown ad is cleared so a later press cannot show the same
                                // interstitial again.
                                adMob.interstitialAd = null
                                return
                            } catch (e: Exception) {
                                Log.e("AdMob", "Error showing exit interstitial ad: " + e.message)
                                adMob.interstitialAd = null
                                // After a failed show AdMob is switched off, so later presses take
                                // the Yandex branch.
                                adMob.enabled = false
                                onFinished()
                                return
                            }
                        }
                    }

                    // Reached when AdMob is enabled but holds no interstitial; the activity closes
                    // without an ad.
                    Log.d("AdMob", "Exit interstitial ad not ready, skipping")
                    onFinished()
                    return
                } else {
                    val yandexAds = adsManager.yandexAdsController
                    if (yandexAds.interstitialReady) {
                        if (yandexAds.interstitialReady) {
                            val ad = yandexAds.interstitialAd
                            if (ad != null) {
                                try {
                                    ad.setAdEventListener(YandexAdEventListener(yandexAds, onFinished, 27))
                                    ad.show(yandexAds.activity)
                                    Log.d("YandexAds", "Showing exit interstitial ad")
                                    yandexAds.interstitialAd = null
                                    // Both the ad and the ready flag are reset, so the next press
                                    // does not find a stale ready state.
                                    yandexAds.interstitialReady = false
                                    return
                                } catch (e: Exception) {
                                    Log.e("YandexAds", "Error showing exit interstitial ad: " + e.message)
                                    yandexAds.resetInterstitial()
                                    onFinished()
                                    return
                                }
                            }
                        }

                        // Reached when the ready flag is set but no ad object exists.
                        onFinished()
                        return
                    } else {
                        onFinished()
                        return
                    }
                }
            }
            else -> {
                val controller = owner as NavController

                // An empty back stack makes the press do nothing.
                if (controller.currentBackStack.value.isNotEmpty()) {
                    val destination = controller.currentDestination
                    // Throws IllegalStateException if the back stack is non-empty yet there is no
                    // current destination.
                    checkNotNull(destination)

                    // Inclusive pop removes the current destination itself; with a stack of home,
                    // list and detail, detail is removed and list becomes current.
                    controller.popBackStack(destination.id, true)
                }
            }
        }
    }
}

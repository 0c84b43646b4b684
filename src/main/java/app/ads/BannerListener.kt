/*
 * Handles AdMob banner load events on the shared AdManager. A loaded banner sets loaded and
 * becomes visible. A failed banner clears loaded and becomes GONE, so it takes no layout space.
 * Each event then calls a callback held by the manager.
 */
package app.ads

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** AdMob banner events: marks the banner loaded (shown) or not (hidden) and tells AdsManager. */
class BannerListener(val adView: AdView, val kind: Int, val manager: AdManager) : AdListener() {
    override fun onAdLoaded() {
        Log.d("AdMob", "Banner ad loaded")
        manager.loaded = true
        // The visibility change runs before the callback, so the callback sees the banner already
        // shown.
        adView.visibility = View.VISIBLE
        (manager.adRequest as BannerLoadCallback)()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdMob", "Banner ad failed to load: " + error.message)
        manager.loaded = false
        adView.visibility = View.GONE
        (manager.holder as BannerLoadCallback)()
    }
}

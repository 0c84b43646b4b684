package app.callbacks

import android.util.Log

/** Yandex ad events that need no state, logged: 2 banner loaded, 3 interstitial failed, 4 banner failed. */
class IndexedAction(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any index other than 2 or 3 logs a banner failure, 4 included.
        when (index) {
            2 -> Log.d("YandexAds", "Banner ad loaded")
            3 -> Log.d("YandexAds", "Interstitial ad failed to load")
            else -> Log.d("YandexAds", "Banner ad failed to load")
        }
        return Unit
    }
}

/*
 * Full-screen callback for the interstitial shown on exit. Whether the ad is dismissed or fails to
 * show, it clears the AdMob manager's interstitial and enabled flag and then runs the deferred
 * action, so the exit goes ahead in both cases. Unlike InterstitialAdListener, it does not request
 * a new ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.learn.DeferredAction;

public final class ExitAdListener extends FullScreenContentCallback {
    public final AdManager target;
    public final DeferredAction onDismissedCallback;

    public ExitAdListener(AdManager target, DeferredAction callback) {
        super();
        this.target = target;
        this.onDismissedCallback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdMob", "Exit interstitial ad dismissed");
        AdManager manager = this.target;
        manager.interstitialAd = null;
        manager.enabled = false;
        onDismissedCallback.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("AdMob", "Exit interstitial ad failed to show: " + adError.getMessage());
        AdManager manager = this.target;
        manager.interstitialAd = null;
        manager.enabled = false;
        onDismissedCallback.invoke();
    }
}

// Stand-in for the Yandex Mobile Ads SDK: loads interstitials, answering on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the configuration's ad unit id, which the SDK requests an ad for.
     */
    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AdRequest.failLoads) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Ad request failed"));
            } else {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }
}

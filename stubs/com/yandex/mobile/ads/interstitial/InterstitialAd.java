// Stand-in for the Yandex Mobile Ads SDK: an interstitial; show opens a plain placeholder dialog
// ("Ad") whose close button dismisses the ad.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdEventListener events = listener;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> {
            if (events != null) events.onAdDismissed();
        });
        dialog.show();
        if (events != null) events.onAdShown();
    }
}

// Stand-in for the Google Mobile Ads interstitial loader (no ad service here: nothing loads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class wa {
    public final Context context;
    public final String adUnitId;

    public wa(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d(Object request, adcallback.AdLoadCallback callback) {}
}

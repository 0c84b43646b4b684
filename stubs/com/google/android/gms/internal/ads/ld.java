// Stand-in for the Google Mobile Ads rewarded interstitial loader (no ad service here: nothing loads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ld {
    public final Context context;
    public final String adUnitId;

    public ld(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void b(Object request, bm callback) {}
}

// Stand-in for the Google Mobile Ads rewarded loader (no ad service here: nothing loads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class gd {
    public final Context context;
    public final String adUnitId;

    public gd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void b(Object request, bm callback) {}
}

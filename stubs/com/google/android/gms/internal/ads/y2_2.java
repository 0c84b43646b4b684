// Stand-in for the Google Mobile Ads app-open loader (no ad service here: nothing loads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class y2_2 {
    public final Context context;
    public final String adUnitId;
    public final Object request;
    public final bm callback;

    public y2_2(Context context, String adUnitId, Object request, bm callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void a() {}
}

// Stand-in for the Google Mobile Ads crash reporter (to the log here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class sc {
    private static final sc instance = new sc();

    public static sc a(Context context) { return instance; }

    public void d(String where, Throwable t) { android.util.Log.w("Ads", where, t); }
}

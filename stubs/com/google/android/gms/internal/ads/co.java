// Stand-in for a Google Mobile Ads ad-response step.
package com.google.android.gms.internal.ads;

public final class co {
    public static void c(Rq response, Kq details, nn loader) {}
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class BF {
    public static final BF c = new BF(null);

    public final Object device;

    BF(Object device) {
        this.device = device;
    }

    public static BF b(Context context, Mm request, Vw device) {
        return device == null ? c : new BF(device.c);
    }
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class Cu {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Object i_3() {
        return handler;
    }
}

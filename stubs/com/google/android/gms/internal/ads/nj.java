// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface nj {
    void d(boolean requested, Context context, Qh actionData);

    Kq i_3();
}

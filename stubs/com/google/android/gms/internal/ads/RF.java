// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.os.Looper;

public class RF {
    public Looper V;
    public BF s;
    public Wq n;
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class AE {
    public final int kind;

    public AE(int kind) {
        this.kind = kind;
    }
}

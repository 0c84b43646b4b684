// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class Vw {
    public final int kind;
    public final Object c;

    public Vw(int kind, Object c) {
        this.kind = kind;
        this.c = c;
    }
}

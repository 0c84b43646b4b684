// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class Ot {
    public final int kind;
    public final byte flags;

    public Ot(int kind, byte flags) {
        this.kind = kind;
        this.flags = flags;
    }
}

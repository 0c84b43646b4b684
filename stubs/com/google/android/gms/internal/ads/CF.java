// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class CF {
    public final Object owner;

    public CF(Object owner) {
        this.owner = owner;
    }
}

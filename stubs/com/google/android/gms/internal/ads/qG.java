// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class qG {
    public final Object b = new Object();
    public final Object c = new Object();
    public Object e;
    public qG s;
}

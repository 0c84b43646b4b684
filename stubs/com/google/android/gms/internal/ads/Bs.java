// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class Bs {
    public Object c;
}

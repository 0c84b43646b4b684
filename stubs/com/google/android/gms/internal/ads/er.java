// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name; the SDK is not
// served here): only the members the app's merged code uses.
package com.google.android.gms.internal.ads;

public class er {
    public Object c;
    public Object e;
}

// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name; the SDK is not
// served here): only the members the app's merged code uses.
package com.google.android.gms.internal.ads;

public interface Zd {
    void b(Object value);

    void c(Throwable failure);
}

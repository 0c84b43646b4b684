// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name; the SDK is not
// served here): only the members the app's merged code uses.
package com.google.android.gms.internal.ads;

public class Kq {
    public boolean O;
    public int Q;
    public String B;
    public String a;
    public String b;
    public Kq s;

    public boolean b() {
        return s != null;
    }
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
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

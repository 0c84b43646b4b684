// Stand-in for the Google Mobile Ads cache service connection.
package com.google.android.gms.internal.ads;

public class M6_2 {
    public O6_2 service;
    public boolean alternate;

    public Object t() { return service; }

    public boolean A() { return alternate; }
}

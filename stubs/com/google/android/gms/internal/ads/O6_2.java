// Stand-in for the Google Mobile Ads cache service proxy.
package com.google.android.gms.internal.ads;

public class O6_2 extends Y5_2 {
    public O6_2(android.os.IBinder remote) { super(remote, "com.google.android.gms.ads.internal.cache.ICacheService"); }
}

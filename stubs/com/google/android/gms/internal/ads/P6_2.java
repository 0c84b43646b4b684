// Stand-in for the Google Mobile Ads cache-entry future.
package com.google.android.gms.internal.ads;

public class P6_2 implements Zd {
    public Object value;
    public Throwable failure;

    @Override public void b(Object value) { this.value = value; }

    @Override public void c(Throwable failure) { this.failure = failure; }
}

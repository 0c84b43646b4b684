// Stand-in for the Google Mobile Ads cache-entry result.
package com.google.android.gms.internal.ads;

public class R6_2 {
    public final Q6_2 stream;
    public final boolean cached, complete, partial;
    public final long size;

    public R6_2(Q6_2 stream, boolean cached, boolean complete, long size, boolean partial) {
        this.stream = stream;
        this.cached = cached;
        this.complete = complete;
        this.size = size;
        this.partial = partial;
    }
}

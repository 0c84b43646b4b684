// Stand-in for the Google Mobile Ads audio-sink release notification.
package com.google.android.gms.internal.ads;

public class fn implements Runnable {
    public final hq listener;
    public final int kind;
    public final Object config;

    public fn(hq listener, int kind, Object config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    @Override public void run() {}
}

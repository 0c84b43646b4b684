// Stand-in for a Google Mobile Ads internal type (an audio-sink listener).
package com.google.android.gms.internal.ads;

public interface hq {}

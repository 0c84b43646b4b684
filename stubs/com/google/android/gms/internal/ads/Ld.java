// Stand-in for a Google Mobile Ads internal type (a preload listener).
package com.google.android.gms.internal.ads;

public interface Ld {}

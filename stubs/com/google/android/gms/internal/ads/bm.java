// Stand-in for a Google Mobile Ads internal type (an ad-format load callback).
package com.google.android.gms.internal.ads;

public abstract class bm {}

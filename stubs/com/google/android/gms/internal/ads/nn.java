// Stand-in for a Google Mobile Ads internal type (an ad-loader part).
package com.google.android.gms.internal.ads;

public class nn {}

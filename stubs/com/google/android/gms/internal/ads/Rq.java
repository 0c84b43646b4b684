// Stand-in for a Google Mobile Ads internal type (an ad-response part).
package com.google.android.gms.internal.ads;

public class Rq {}

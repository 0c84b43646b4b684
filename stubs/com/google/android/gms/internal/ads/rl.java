// Stand-in for a Google Mobile Ads internal type (a queue-report target).
package com.google.android.gms.internal.ads;

public class rl {}

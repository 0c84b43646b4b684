// Stand-in for the Google Mobile Ads SDK: an ad request. Tests set failLoads to make every
// banner and interstitial load fail (no fill); the app never sets it.
package com.google.android.gms.ads;

public class AdRequest {
    public static boolean failLoads;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

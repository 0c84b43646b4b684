// Stand-in for the Yandex Mobile Ads SDK (not served here): an ad request. Tests set failLoads
// to make every Yandex banner and interstitial load fail (no fill); the app never sets it.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static boolean failLoads;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's mediation adapter base (the SDK is not served here).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}

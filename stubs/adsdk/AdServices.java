// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package adsdk;

public class AdServices {
    public static final AdServices instance = new AdServices();

    public final Object utils = new Object();
}

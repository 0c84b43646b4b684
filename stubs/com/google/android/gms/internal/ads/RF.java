// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name; the SDK is not
// served here): only the members the app's merged code uses.
package com.google.android.gms.internal.ads;

public class RF {
    public static final Object c0 = new Object();
    public static java.util.concurrent.ExecutorService d0;
    public static int e0;
    public android.os.Looper V;
    public BF s;
    public Wq n;
}

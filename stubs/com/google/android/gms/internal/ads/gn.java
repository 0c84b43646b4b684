// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class gn {
    public static String i(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}

// Stand-in for an AppMetrica SDK internal (obfuscated name; the SDK is not served here): only
// the members the app's merged code uses.
package io.appmetrica.analytics.impl;

public class p1_2 {
    public static void a(Object[] stores) {}

    public void e() {}
}

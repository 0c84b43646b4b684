// Stand-in for an AppMetrica SDK internal (obfuscated name; the SDK is not served here): only
// the members the app's merged code uses.
package io.appmetrica.analytics.impl;

public class j2_2 {
    public static void a(j2_2 task) {}
}

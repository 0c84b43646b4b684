// Stand-in for an AppMetrica SDK internal (obfuscated name; the SDK is not served here): only
// the members the app's merged code uses.
package io.appmetrica.analytics.impl;

public class t0_2 {
    public void o() {}
}

// Stand-in for an AppMetrica SDK internal (obfuscated name), called members only.
package io.appmetrica.analytics.impl;

public class sg {
    public static void a(tg target, Dg value) {
        target.last = value;
    }
}

// Stand-in for an AppMetrica SDK internal (obfuscated name), called members only.
package io.appmetrica.analytics.impl;

public class Wb {
    public U_2 last;

    public static void a(Wb target, U_2 value) {
        target.last = value;
    }
}

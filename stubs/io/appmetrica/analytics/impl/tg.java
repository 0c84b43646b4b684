// Stand-in for an AppMetrica SDK internal (obfuscated name), called members only.
package io.appmetrica.analytics.impl;

public class tg {
    public Dg last;

    public static void b(Dg target, Throwable error) {
        target.error = error;
    }
}

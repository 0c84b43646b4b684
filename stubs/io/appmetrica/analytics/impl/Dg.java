// Stand-in for an AppMetrica SDK internal (obfuscated name), called members only.
package io.appmetrica.analytics.impl;

public class Dg {
    public Throwable error;
}

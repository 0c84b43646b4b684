// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class Cm {
    public final ArrayList<Object> pending = new ArrayList<>();
    public final ArrayList<Object> sent = new ArrayList<>();

    public void c(int type, AE event) {
        pending.add(event);
    }

    public void b() {
        sent.addAll(pending);
        pending.clear();
    }
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

public class df {
    public boolean shown;

    public void N0(boolean shown) {
        this.shown = shown;
    }

    public Object z() {
        return shown;
    }
}

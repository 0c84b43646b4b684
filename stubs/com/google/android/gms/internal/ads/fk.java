// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.view.View;

public class fk extends Z5_2 {
    public View view;
    public Object views;
    public Object clicks;

    public View c() {
        return view;
    }

    public Object p() {
        return views;
    }

    public Object n() {
        return clicks;
    }
}

// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

public class Gj {
    public Z5_2 u;
    public Gj l;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
    public int gestures;

    public ImageView.ScaleType j() {
        return scaleType;
    }

    public void o(Object source, View layout, Object views, Object clicks, boolean custom, ImageView.ScaleType scaleType, int kind) {
        gestures++;
    }
}

// Stand-in for a Yandex Mobile Ads SDK internal, called members only.
package com.monetization.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomizableMediaView extends FrameLayout {
    public CustomizableMediaView(Context context) {
        super(context);
    }

    /** Lays the media out again once its size is known. */
    public static void b(CustomizableMediaView view) {
        if (view.getWidth() > 0) view.requestLayout();
    }
}

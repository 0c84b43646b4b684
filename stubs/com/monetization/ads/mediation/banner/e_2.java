// Stand-in for a Yandex Mobile Ads mediated banner step.
package com.monetization.ads.mediation.banner;

public final class e_2 {
    public static void b(d_2 holder) { holder.handled = true; }
}

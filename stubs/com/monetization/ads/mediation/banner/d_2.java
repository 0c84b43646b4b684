// Stand-in for a Yandex Mobile Ads mediated banner holder.
package com.monetization.ads.mediation.banner;

public class d_2 {
    public boolean handled;
}

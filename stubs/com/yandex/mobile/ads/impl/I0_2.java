// Stand-in for a Yandex Mobile Ads thread factory (named daemon threads).
package com.yandex.mobile.ads.impl;

import java.util.concurrent.ThreadFactory;

public class I0_2 implements ThreadFactory {
    @Override public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "yandex-ads");
        thread.setDaemon(true);
        return thread;
    }
}

// Stand-in for ML Kit's detect-event logging task.
package com.google.android.gms.internal.ads;

import logging.DetectEvent;
import logging.EventLogger;
import logging.EventName;
import work.LogCompletionCallback;

public class Ie implements Runnable {
    public final EventLogger logger;
    public final DetectEvent event;
    public final long latencyMs;
    public final LogCompletionCallback callback;

    public Ie(EventLogger logger, DetectEvent event, long latencyMs, LogCompletionCallback callback) {
        this.logger = logger;
        this.event = event;
        this.latencyMs = latencyMs;
        this.callback = callback;
    }

    @Override public void run() { logger.log(EventName.ON_DEVICE_TEXT_DETECT, event); }
}

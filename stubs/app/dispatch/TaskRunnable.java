// Stand-in for ML Kit's event-logging task: logs the supplied event under its name on a background thread.
package app.dispatch;

import events.EventSupplier;
import logging.EventLogger;
import logging.EventName;

public final class TaskRunnable implements Runnable {
    public final EventLogger logger;
    public final EventSupplier supplier;
    public final EventName name;
    public final String tag;
    public final int kind;

    public TaskRunnable(EventLogger logger, EventSupplier supplier, EventName name, String tag, int kind) {
        this.logger = logger;
        this.supplier = supplier;
        this.name = name;
        this.tag = tag;
        this.kind = kind;
    }

    @Override public void run() { logger.log(name, supplier.get()); }
}

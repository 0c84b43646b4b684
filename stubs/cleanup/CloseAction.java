// Stand-in for ML Kit's close-guard cleanup: runs the callback once the guarded resource is closed or lost.
package cleanup;

import tasks.TaskQueue;

public class CloseAction implements Runnable {
    public final java.io.Closeable tracker;
    public final Object callback;
    public final TaskQueue queue;
    public final int kind;

    public CloseAction(java.io.Closeable tracker, Object callback, TaskQueue queue, int kind, boolean unused) {
        this.tracker = tracker;
        this.callback = callback;
        this.queue = queue;
        this.kind = kind;
    }

    @Override public void run() { if (callback instanceof kotlin.jvm.functions.Function0) ((kotlin.jvm.functions.Function0<?>) callback).invoke(); }
}

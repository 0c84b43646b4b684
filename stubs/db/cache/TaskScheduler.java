// Stand-in for ML Kit's task queue: runs each task on the executor it is given.
package db.cache;

import java.util.concurrent.Executor;

public class TaskScheduler {
    public final int kind;

    public TaskScheduler(int kind, byte marker) { this.kind = kind; }

    public void execute(Runnable task, Executor executor) { executor.execute(task); }
}

// Stand-in for ML Kit's ModelResource: loads once, then runs calls on an executor through its task queue.
package db.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.CancellationSignal;
import tasks.TaskCompletionSource;
import tasks.TaskResult;
import tasks.CancellationSource;

public class ManagedResource {
    public final TaskQueue queue;
    private boolean loaded;

    public ManagedResource(TaskQueue queue) { this.queue = queue; }

    public void initialize() {}

    public void release() {}

    public TaskResult run(Executor executor, Callable<?> callable, CancellationSignal signal) {
        CancellationSource cancellationSource = new CancellationSource(0);
        TaskCompletionSource source = new TaskCompletionSource(cancellationSource.token);
        queue.execute(() -> {
            synchronized (this) {
                if (!loaded) {
                    initialize();
                    loaded = true;
                }
            }
            if (signal.cancellationTask.isCancelled) {
                source.task.cancel();
                return;
            }
            try {
                source.task.setResult(callable.call());
            } catch (Exception e) {
                source.task.setException(e);
            }
        }, executor);
        return source.task;
    }
}

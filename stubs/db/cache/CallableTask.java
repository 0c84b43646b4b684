// Stand-in for ML Kit's model-resource call: runs the callable and completes the source.
package db.cache;

import java.util.concurrent.Callable;

import tasks.CancellationSignal;
import tasks.TaskCompletionSource;
import tasks.CancellationSource;

public class CallableTask implements Runnable {
    public final SharedDatabaseStatement resource;
    public final CancellationSignal signal;
    public final CancellationSource cancellationSource;
    public final Callable<?> callable;
    public final TaskCompletionSource source;

    public CallableTask(SharedDatabaseStatement resource, CancellationSignal signal, CancellationSource cancellationSource, Callable<?> callable, TaskCompletionSource source, int kind) {
        this.resource = resource;
        this.signal = signal;
        this.cancellationSource = cancellationSource;
        this.callable = callable;
        this.source = source;
    }

    @Override public void run() {
        if (signal.cancellationTask.isCancelled) {
            cancellationSource.cancel();
            source.task.cancel();
            return;
        }
        try {
            source.task.setResult(callable.call());
        } catch (Exception e) {
            source.task.setException(e);
        }
    }
}

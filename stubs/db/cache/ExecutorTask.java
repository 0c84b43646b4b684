// Stand-in for ML Kit's executor wrapper: skips work once the token is cancelled.
package db.cache;

import java.util.concurrent.Executor;

import tasks.CancellationSignal;
import tasks.TaskCompletionSource;
import tasks.CancellationSource;

public class ExecutorTask implements Executor {
    public final Executor executor;
    public final CancellationSignal signal;
    public final CancellationSource cancellationSource;
    public final TaskCompletionSource source;

    public ExecutorTask(Executor executor, CancellationSignal signal, CancellationSource cancellationSource, TaskCompletionSource source) {
        this.executor = executor;
        this.signal = signal;
        this.cancellationSource = cancellationSource;
        this.source = source;
    }

    @Override public void execute(Runnable command) {
        if (signal.cancellationTask.isCancelled) source.task.cancel(); else executor.execute(command);
    }

    public void release() { cancellationSource.cancel(); }
}

// Stand-in for ML Kit's cancellation token: the task that completes when cancellation is requested.
package tasks;

public class CancellationSignal {
    public final TaskResult cancellationTask = new TaskResult();
}

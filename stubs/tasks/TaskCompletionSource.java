// Stand-in for Play services' TaskCompletionSource as ML Kit uses it: a task, cancelled with its token.
package tasks;

public class TaskCompletionSource {
    public final TaskResult task = new TaskResult();
    public final CancellationSignal signal;

    public TaskCompletionSource(CancellationSignal signal) { this.signal = signal; }

    public TaskCompletionSource() { this(null); }
}

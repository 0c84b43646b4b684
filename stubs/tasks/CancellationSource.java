// Stand-in for ML Kit's cancellation token source.
package tasks;

public class TaskState {
    public final int kind;
    public final CancellationSignal cancellationSignal = new CancellationSignal();

    public TaskState(int kind) { this.kind = kind; }

    public void cancel() { cancellationSignal.cancellationTask.cancel(); }
}

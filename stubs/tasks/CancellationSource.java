// Stand-in for ML Kit's cancellation token source.
package tasks;

public class CancellationSource {
    public final int kind;
    public final CancellationSignal token = new CancellationSignal();

    public CancellationSource(int kind) { this.kind = kind; }

    public void cancel() { token.cancellationTask.cancel(); }
}

// Stand-in for ML Kit's shared executor holder.
package recognition;

public final class ExecutorTask {
    public final int kind;

    public ExecutorTask(int kind) { this.kind = kind; }
}

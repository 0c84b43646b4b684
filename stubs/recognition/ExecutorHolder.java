// Stand-in for ML Kit's shared executor holder.
package recognition;

public final class ExecutorHolder {
    public final int kind;

    public ExecutorHolder(int kind) { this.kind = kind; }
}

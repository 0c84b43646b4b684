// Stand-in for ML Kit's model-resource load task: loads the resource and completes the source.
package tasks;

import db.cache.SharedDatabaseStatement;

public class InitializeTask implements Runnable {
    public final SharedDatabaseStatement resource;
    public final TaskCompletionSource source;
    public final int kind;

    public InitializeTask(SharedDatabaseStatement resource, TaskCompletionSource source, int kind, boolean unused) {
        this.resource = resource;
        this.source = source;
        this.kind = kind;
    }

    @Override public void run() {
        try {
            resource.onAcquired();
            source.task.setResult(null);
        } catch (RuntimeException e) {
            source.task.setException(e);
        }
    }
}

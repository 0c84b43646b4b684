// Stand-in for ML Kit's MobileVisionBase: the model resource, its executor, a close flag and a cancellation source.
package detector;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import db.cache.ManagedResource;
import tasks.CancellationSource;

public class BaseDetector {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final ManagedResource taskRunner;
    public final Executor executor;
    public final CancellationSource cancellationSource = new CancellationSource(0);

    public BaseDetector(ManagedResource taskRunner, Executor executor) {
        this.taskRunner = taskRunner;
        this.executor = executor;
    }
}

// Stand-in for ML Kit's logging executor (the shared background executor).
package support;

import java.util.concurrent.Executor;

public final class LoggingExecutor {
    public static final Executor INSTANCE = db.cache.BackgroundExecutor.INSTANCE;
}

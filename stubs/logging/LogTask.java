// Stand-in for ML Kit's firelog send task.
package logging;

import components.LogEnvelope;
import platform.EventType;
import platform.MlKitLogger;

public final class LogTask implements Runnable {
    public final MlKitLogger logger;
    public final LogEnvelope envelope;
    public final EventType type;
    public final String tag;
    public final int kind;

    public LogTask(MlKitLogger logger, LogEnvelope envelope, EventType type, String tag, int kind) {
        this.logger = logger;
        this.envelope = envelope;
        this.type = type;
        this.tag = tag;
        this.kind = kind;
    }

    @Override public void run() { logger.log(envelope, type, tag); }
}

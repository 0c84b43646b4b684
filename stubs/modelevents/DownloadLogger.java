// Stand-in for ML Kit's model-download logger: app name override, context, timestamps, event logger.
package modelevents;

import android.content.Context;

import app.dispatch3.TaskDispatcher;
import modelstore.TimestampStore;
import shared.ExecutorTask;

public class DownloadLogger {
    public interface EventLogger {
        void log(TaskDispatcher event);
    }

    public final Context context;
    public final ExecutorTask nameOverride;
    public final TimestampStore timestamps = new TimestampStore();
    public final EventLogger logger;

    public DownloadLogger(Context context, ExecutorTask nameOverride, EventLogger logger) {
        this.context = context;
        this.nameOverride = nameOverride;
        this.logger = logger;
    }

    public Object createInfo(String modelHash, String appName) { return appName + "/" + modelHash; }
}

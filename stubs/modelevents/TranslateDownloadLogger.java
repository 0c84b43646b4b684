// Stand-in for ML Kit's model-download logger (translate module): app name override, context, timestamps, event logger.
package modelevents;

import android.content.Context;

import app.dispatch3.LogEventBuilder;
import modelstore.TimestampStore;
import shared.Optional;

public class TranslateDownloadLogger {
    public interface EventLogger {
        void log(LogEventBuilder event);
    }

    public final Context context;
    public final Optional nameOverride;
    public final TimestampStore timestamps = new TimestampStore();
    public final EventLogger logger;

    public TranslateDownloadLogger(Context context, Optional nameOverride, EventLogger logger) {
        this.context = context;
        this.nameOverride = nameOverride;
        this.logger = logger;
    }

    public Object createInfo(String modelHash, String appName) { return appName + "/" + modelHash; }
}

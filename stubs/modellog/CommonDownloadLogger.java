// Stand-in for the common module's model-download logger (the same shape as modelevents.DownloadLogger).
package modellog;

public class CommonDownloadLogger extends modelevents.DownloadLogger {
    public CommonDownloadLogger(android.content.Context context, shared.ExecutorTask nameOverride, EventLogger logger) { super(context, nameOverride, logger); }
}

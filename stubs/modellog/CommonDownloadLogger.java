// Stand-in for the common module's model-download logger (the same shape as modelevents.TranslateDownloadLogger).
package modellog;

public class CommonDownloadLogger extends modelevents.TranslateDownloadLogger {
    public CommonDownloadLogger(android.content.Context context, shared.Optional nameOverride, EventLogger logger) { super(context, nameOverride, logger); }
}

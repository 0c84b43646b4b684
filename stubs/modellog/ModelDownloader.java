// Stand-in for the common module's model-download logger (the same shape as modelevents.Callback).
package modellog;

public class ModelDownloader extends modelevents.Callback {
    public ModelDownloader(android.content.Context context, shared.ExecutorTask nameOverride, EventLogger logger) { super(context, nameOverride, logger); }
}

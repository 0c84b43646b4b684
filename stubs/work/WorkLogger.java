// Stand-in for WorkManager's Logger.
package work;

public class WorkLogger {
    private static final WorkLogger instance = new WorkLogger();

    public static WorkLogger get() { return instance; }

    public void debug(String tag, String message) { android.util.Log.d(tag, message); }

    public void info(String tag, String message) { android.util.Log.i(tag, message); }

    public void error(String tag, String message, Throwable... errors) { android.util.Log.e(tag, message, errors.length > 0 ? errors[0] : null); }
}

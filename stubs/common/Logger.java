// Stand-in for ML Kit's GmsLogger.
package common;

public class Logger {
    public void debug(String tag, String message) { android.util.Log.d(tag, message); }
}

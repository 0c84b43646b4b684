// Stand-in for the Google Mobile Ads log helper.
package logutil;

public final class Log {
    public static void warn(String message, Throwable t) { android.util.Log.w("Ads", message, t); }
}

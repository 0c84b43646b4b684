// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.logging;

import android.util.Log;

public class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

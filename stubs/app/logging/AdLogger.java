// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.logging;

import android.util.Log;

public class AdLogger {
    public static void log(String message) {
        Log.e("Ads", message);
    }
}

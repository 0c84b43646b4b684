// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.dispatch.ads;

import android.util.Log;

public class SignalTask {
    public Object source;
    public Object options;
    public Object extras;
    public boolean enabled;
    public SignalTask reporter;
    public int lastCode;

    public static SignalTask create(Object source, Object options, boolean enabled, Object extras) {
        SignalTask task = new SignalTask();
        task.source = source;
        task.options = options;
        task.enabled = enabled;
        task.extras = extras;
        return task;
    }

    public void start() {
        Log.d("Ads", "Signal task started");
    }

    public void report(int code, long elapsed, Throwable error) {
        lastCode = code;
        Log.w("Ads", "Signal task failed (" + code + ") after " + elapsed + " ms", error);
    }
}

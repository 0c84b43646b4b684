// Stand-in for the Google Mobile Ads queue reporter.
package adpreload;

import java.util.ArrayDeque;

import com.google.android.gms.internal.ads.rl;

public class DequeReporter {
    public void report(rl target, ArrayDeque<?> deque, String name) { android.util.Log.d("Ads", name + ": " + deque.size()); }
}

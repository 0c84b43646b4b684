// Stand-in for androidx core's TraceCompat (the served class).
package support;

public final class TraceHelper {
    public static void beginSection(String name) { androidx.core.os.TraceCompat.beginSection(name); }
}

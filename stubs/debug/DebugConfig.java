// Stand-in for DivKit's debug configuration.
package debug;

public final class DebugConfig {
    public static int level;
}

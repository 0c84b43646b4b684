// Stand-in for ML Kit's Strings helper (null or empty).
package modellog;

public final class StringUtils {
    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
}

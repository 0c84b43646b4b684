// Stand-in for Play services' Strings helper.
package modellog;

public final class StringUtils {
    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
}

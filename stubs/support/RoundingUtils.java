// Stand-in for the library's float rounding helper.
package support;

public final class RoundingUtils {
    public static int round(float value) { return Math.round(value); }
}

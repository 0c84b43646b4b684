// Stand-in for the Kotlin stdlib progression helper: the last element reached from start by step.
package app.util;

public final class ProgressionUtils {
    private static int mod(int a, int b) { int m = a % b; return m >= 0 ? m : m + b; }

    public static int lastElement(int start, int end, int step) {
        if (step > 0) return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        if (step < 0) return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        throw new IllegalArgumentException("Step is zero.");
    }
}

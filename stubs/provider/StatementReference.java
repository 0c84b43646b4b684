// Stand-in for ML Kit's ImmutableList factory.
package provider;

import java.util.Arrays;

public final class StatementReference {
    public static LocaleSet fromArray(int size, Object[] items) { return new LocaleSet(Arrays.copyOf(items, size)); }
}

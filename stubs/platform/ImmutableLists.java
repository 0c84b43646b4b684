// Stand-in for ML Kit's ImmutableList factory.
package platform;

import java.util.Arrays;

import provider.LocaleSet;

public final class ImmutableLists {
    public static LocaleSet of(int size, Object[] items) { return new LocaleSet(Arrays.copyOf(items, size)); }
}

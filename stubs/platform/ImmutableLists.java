// Stand-in for ML Kit's ImmutableList factory.
package platform;

import java.util.Arrays;

public final class ImmutableLists {
    public static ImmutableList of(int size, Object[] items) { return new ImmutableList(Arrays.copyOf(items, size)); }
}

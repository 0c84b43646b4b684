// Stand-in for ML Kit's ImmutableList factory.
package platform;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    public static List<Object> of(int size, Object[] items) { return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(items, size))); }
}

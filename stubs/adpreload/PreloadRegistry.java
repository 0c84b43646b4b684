// Stand-in for the Google Mobile Ads preload registry: the ad units already loaded.
package adpreload;

import java.util.HashSet;
import java.util.Set;

public class PreloadRegistry {
    public final Object lock = new Object();
    public final Set<String> loadedIds = new HashSet<>();
    public boolean initialized;

    public void ensureInitialized() { initialized = true; }
}

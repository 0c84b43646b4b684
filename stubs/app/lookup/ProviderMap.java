// Stand-in for androidx's SafeIterableMap of saved-state providers.
package app.lookup;

import java.util.LinkedHashMap;

public class ProviderMap extends LinkedHashMap<String, Object> {
    public final int kind;

    public ProviderMap(int kind) { this.kind = kind; }
}

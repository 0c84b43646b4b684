// Stand-in for ML Kit's LazyInstanceMap: one instance per key, made by create.
package lazy;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceCache {
    private final Map<Object, Object> instances = new HashMap<>();
    public final int kind;

    public InstanceCache(int kind) { this.kind = kind; }

    public abstract Object create(Object key);

    public synchronized Object get(Object key) {
        Object value = instances.get(key);
        if (value == null) instances.put(key, value = create(key));
        return value;
    }
}

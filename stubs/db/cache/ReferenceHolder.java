// Stand-in for ML Kit's close-guard registry: the reference queue and the live references.
package db.cache;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ReferenceHolder {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Set<CloseGuardReference> liveReferences = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
}

// Stand-in for ML Kit's close-guard phantom reference: its set of live references and its cleanup action.
package db.cache;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

import cleanup.CloseAction;
import resource.CloseableResource;

public class CloseGuardReference extends PhantomReference<Object> {
    public final Set<CloseGuardReference> liveReferences;
    public final Runnable action;

    public CloseGuardReference(CloseableResource referent, ReferenceQueue<Object> queue, Set<CloseGuardReference> liveReferences, CloseAction action) {
        super(referent, queue);
        this.liveReferences = liveReferences;
        this.action = action;
    }
}

// Stand-in for ML Kit's close-guard phantom reference: its set of live references and its cleanup action.
package db.cache;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

import cleanup.CloseAction;
import resource.CloseableResource;

public class StatementReference extends PhantomReference<Object> {
    public final Set<StatementReference> polledQueue;
    public final Runnable action;

    public StatementReference(CloseableResource referent, ReferenceQueue<Object> queue, Set<StatementReference> polledQueue, CloseAction action) {
        super(referent, queue);
        this.polledQueue = polledQueue;
        this.action = action;
    }
}

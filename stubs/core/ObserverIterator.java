// Stand-in for DivKit's observer-list iterator (over a snapshot, so listeners may unregister meanwhile).
package core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObserverIterator implements Iterator<Object> {
    private final Iterator<?> it;

    public ObserverIterator(List<?> observers) { it = new ArrayList<Object>(observers).iterator(); }

    @Override public boolean hasNext() { return it.hasNext(); }

    @Override public Object next() { return it.next(); }
}

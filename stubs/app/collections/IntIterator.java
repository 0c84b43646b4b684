// Stand-in for the Kotlin stdlib IntIterator: an Iterator of unboxed ints.
package app.collections;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override public final Integer next() { return nextInt(); }
}

/*
 * Iterable range of chars that steps by 1 from first to last inclusive. The constructor normalizes
 * last through ProgressionUtils. Each call to iterator returns a new CharProgressionIterator over
 * the stored bounds.
 */
package app.range;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import app.util.ProgressionUtils;

public abstract class CharProgression
implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last) {
        this.first = first;
        // With step 1 this keeps last, so first > last gives an empty iteration.
        this.last = (char)ProgressionUtils.lastElement(first, last, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}

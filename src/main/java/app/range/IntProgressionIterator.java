/*
 * Walks first, first+step and so on up to last. Iteration stops only when a value equals last, so
 * last must be exactly reachable from first.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int step;

    public int next;
    public final int last;
    public boolean hasNext;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        // For an empty progression, next is set to last and hasNext is false, so the first nextInt
        // call throws NoSuchElementException; for example, (1, 0, 1) throws at once.
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Reaching last clears hasNext, so (1, 5, 2) yields 1, 3 and 5, and a further call throws.
        if (value == last) {
            if (hasNext) {
                hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            next = value + step;
        }
        return value;
    }
}

// Stand-in for the Kotlin stdlib CharProgressionIterator: first..last by step, last inclusive.
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharProgressionIterator implements Iterator<Character> {
    private final int last, step;
    private int next;
    private boolean hasNext;

    public CharProgressionIterator(char first, char last, int step) {
        this.last = last;
        this.step = step;
        hasNext = step > 0 ? first <= last : first >= last;
        next = hasNext ? first : last;
    }

    @Override public boolean hasNext() { return hasNext; }

    @Override public Character next() {
        if (!hasNext) throw new NoSuchElementException();
        int value = next;
        if (value == last) hasNext = false; else next += step;
        return (char) value;
    }
}

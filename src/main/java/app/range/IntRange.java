/*
 * Integer range with inclusive ends. A range with first > last is empty, and every empty range
 * compares equal to any other and hashes to -1, whatever its bounds. EMPTY uses the bounds 1..0.
 */
package app.range;

public final class IntRange
extends IntProgression {
    public final static IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (!this.isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression otherRange = (IntProgression) other;
                // Step is not compared, so ranges with the same ends but different steps are
                // equal.
                return this.first == otherRange.first && this.last == otherRange.last;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : 31 * this.first + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}

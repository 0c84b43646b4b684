// Stand-in for the Kotlin stdlib IntProgression: first, last (normalized) and step.
package app.range;

public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    /**
     * A step of Int.MIN_VALUE is accepted here; the stdlib rejects it.
     */
    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = app.util.ProgressionUtils.lastElement(first, last, step);
        this.step = step;
    }

    public boolean isEmpty() { return step > 0 ? first > last : first < last; }
}

/*
 * Closed float range whose lower bound is fixed at 0 and whose upper bound is given.
 */
package app.range;

public final class FloatRange {
    public final float upperBound;

    public FloatRange(float upperBound) {
        this.upperBound = upperBound;
    }

    public final boolean contains(Float value) {
        float x = value.floatValue();
        // Both ends are inclusive: with upperBound 1.5, the values 0 and 1.5 are inside and -0.1
        // is not. NaN fails both comparisons.
        return x >= 0.0f && x <= this.upperBound;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            float fromOther = ((FloatRange) other).upperBound;
            // If both upper bounds are below zero, both ranges are empty and count as equal, which
            // matches the -1 that hashCode returns for them.
            if (0.0f <= this.upperBound || 0.0f <= fromOther) {
                return this.upperBound == fromOther;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (0.0f <= this.upperBound) {
            return Float.hashCode(0.0f) * 31 + Float.hashCode(this.upperBound);
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "0.0.." + this.upperBound;
    }
}

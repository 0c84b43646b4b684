// Stand-in for ML Kit's Optional.
package shared;

public final class Optional {
    private final Object value;

    public Optional(Object value) { this.value = value; }

    public boolean isPresent() { return value != null; }

    public Object get() {
        if (value == null) throw new IllegalStateException("Optional is absent");
        return value;
    }
}

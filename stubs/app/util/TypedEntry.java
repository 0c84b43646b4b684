// Stand-in for the library's typed value entry: a kind and its value.
package app.util;

public class TypedEntry {
    public final int kind;
    public final Object value;

    public TypedEntry(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}

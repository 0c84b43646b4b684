// Stand-in for Play services' ObjectWrapper.
package wrappers;

public class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) { this.value = value; }
}

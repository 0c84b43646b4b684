// Stand-in for DivKit's two-way binding value listener.
package binding;

public interface ValueListener {
    void onValueChanged(Object value);
}

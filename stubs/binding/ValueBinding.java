// Stand-in for DivKit's two-way checked binding.
package binding;

public interface ValueBinding {
    void setChecked(Object value);

    void setCheckedChangeListener(ValueListener listener);
}

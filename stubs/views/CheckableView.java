// Stand-in for DivKit's checkable view.
package views;

import binding.ValueListener;

public interface CheckableView {
    void setChecked(boolean checked);

    void setOnCheckedChangeListener(ValueListener listener);
}

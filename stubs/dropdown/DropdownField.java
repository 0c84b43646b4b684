// Stand-in for Material's exposed-dropdown field: its text view and popup state.
package dropdown;

import android.widget.AutoCompleteTextView;

public class DropdownField extends DropdownHelper {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
}

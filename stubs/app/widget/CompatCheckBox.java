// Stand-in for AppCompat's check box: the served AppCompatCheckBox.
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CompatCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public CompatCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
}

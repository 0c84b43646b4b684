// Stand-in for DivKit's measured layout.
package measure;

import android.content.Context;

public class MeasuredLayout extends android.widget.FrameLayout {
    public MeasuredLayout(Context context) { super(context); }
}

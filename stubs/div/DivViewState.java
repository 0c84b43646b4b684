// Stand-in for DivKit's view group whose children are released through a visitor.
package div;

import android.content.Context;

public class DivViewState extends android.widget.FrameLayout {
    public Object releaseViewVisitor;

    public DivViewState(Context context) { super(context); }
}

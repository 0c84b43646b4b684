// Stand-in for DivKit's view releaser.
package release;

import android.view.View;

public final class ViewReleaser {
    public static void releaseView(Object visitor, View view) { view.setTag(null); }
}

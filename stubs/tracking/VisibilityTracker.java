// Stand-in for a Yandex Mobile Ads SDK internal, called members only.
package tracking;

import android.view.View;

public class VisibilityTracker {
    public final View view;
    public boolean isActive = true;

    public VisibilityTracker(View view) {
        this.view = view;
    }

    public void onViewHidden() {
        isActive = false;
    }
}

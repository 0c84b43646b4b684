/*
 * Handles global layout passes for a target picked by kind: 0 hands it to CustomizableMediaView.b,
 * and any other value casts it to VisibilityTracker.
 */
package ads.layout

import android.view.View
import android.view.ViewTreeObserver

import com.monetization.ads.nativeads.CustomizableMediaView

import tracking.VisibilityTracker

class GlobalLayoutListener(
    val kind: Int,
    val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> CustomizableMediaView.b(target as CustomizableMediaView)
            else -> {
                val tracker = target as VisibilityTracker
                // Reports hiding only for an active tracker whose view is not VISIBLE.
                if (tracker.isActive && tracker.view.visibility != View.VISIBLE) {
                    tracker.onViewHidden()
                }
            }
        }
    }
}

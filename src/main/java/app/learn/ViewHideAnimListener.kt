package app.learn

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * When the animation ends, kind 0 hides the view if there is one. Any other kind resets the view's
 * vertical translation and clip bounds, and there the view must not be null.
 */
class ViewHideAnimListener(
    private val view: View?,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                view?.visibility = View.GONE
            }

            else -> {
                view!!.translationY = 0f
                view.clipBounds = null
            }
        }
    }
}

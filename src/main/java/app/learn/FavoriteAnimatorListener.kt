/*
 * Reacts to card and view animations in two modes picked by the constructor. The LearnActivity
 * constructor (kind 0) handles a card leaving the screen. On end or cancel it clears the
 * activity's isAnimating flag. Only on end it also removes the card, changes the current
 * favorite's progress, advances currentIndex and shows the next card. The two-view constructor
 * (kind 1) swaps two views: on start with show it reveals target and hides the other view, and on
 * end without show it does the reverse.
 */
package app.learn

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import russian.english.translator.R
import app.helper.TextToSpeechManager
import russian.english.translator.ui.activity.LearnActivity

/**
 * host is typed as KeyEvent.Callback because both View and Activity implement it, letting one
 * field hold either owner.
 */
class FavoriteAnimatorListener private constructor(val kind: Int, val show: Boolean, val target: View, val host: KeyEvent.Callback) : AnimatorListenerAdapter() {
    constructor(view: View, otherView: View, show: Boolean) : this(1, show, view, otherView)

    constructor(view: View, activity: LearnActivity, show: Boolean) : this(0, show, view, activity)

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                (host as LearnActivity).isAnimating = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val activity = host as LearnActivity
                activity.isAnimating = false
                activity.binding.cardContainer.removeView(target)

                TextToSpeechManager.getInstance(activity).registerAction()

                // show true adds one to progress; false subtracts one.
                if (show) {
                    val viewModel = activity.viewModel
                    val favorite = activity.favorites.get(viewModel.currentIndex)
                    viewModel.updateScore(favorite, favorite.progress + 1)
                } else {
                    val viewModel = activity.viewModel
                    val favorite = activity.favorites.get(viewModel.currentIndex)
                    val lowered = favorite.progress - 1
                    // Progress is clamped at zero: a favorite at 0 computes -1 and stores 0.
                    viewModel.updateScore(favorite, if (lowered >= 0) lowered else 0)
                }

                val hintLayout = target.findViewById<LinearLayout>(R.id.swipeHintLayout)
                // The safe call skips cards that have no hint layout.
                hintLayout?.visibility = View.GONE

                // The index is advanced before showCurrentCard so it displays the next favorite
                // rather than the one just removed.
                activity.viewModel.currentIndex++
                activity.showCurrentCard()
            }
            else -> {
                if (!show) {
                    target.visibility = View.INVISIBLE

                    (host as View).alpha = 1.0f
                    host.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {
                if (show) {
                    target.visibility = View.VISIBLE

                    (host as View).alpha = 0.0f
                    host.visibility = View.INVISIBLE
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}

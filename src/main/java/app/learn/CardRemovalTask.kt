/*
 * Ends a swipe on a learn card. It removes the top card view, stops speech and raises or lowers
 * the current word's score. It then hides the swipe overlay, moves to the next word and clears the
 * swiping flag.
 */
package app.learn

import android.view.View
import app.helper.TextToSpeechManager
import kotlin.math.max
import russian.english.translator.ui.activity.LearnActivity

/**
 * Ends a card swipe in the learn activity; the public constructor fixes kind 0.
 */
class CardRemovalTask private constructor(
    private val view: Any,
    private val target: Any,
    private val isSwipedRight: Boolean,
    private val kind: Int,
) : Runnable {
    constructor(
        cardLayout: View,
        activity: LearnActivity,
        isSwipedRight: Boolean
    ) : this(
        cardLayout, activity, isSwipedRight, 0
    )

    override fun run() {
        when (kind) {
            0 -> {
                with (target as LearnActivity) {
                    val container = binding.cardContainer
                    // The last child is the top card; an empty container gives index -1 and
                    // throws.
                    container.removeViewAt(container.childCount - 1)
                    TextToSpeechManager.getInstance(this).stop()

                    if (isSwipedRight) {
                        // Both branches read favorites at currentIndex, so that index must be in
                        // range when the task runs.
                        val favorite = favorites[viewModel.currentIndex]
                        viewModel.updateScore(favorite, favorite.progress + 1)
                    } else {
                        val favorite = favorites[viewModel.currentIndex]
                        // A left swipe lowers progress but never below zero: 3 becomes 2, and 0
                        // stays 0.
                        viewModel.updateScore(
                            favorite,
                            max(favorite.progress - 1, 0)
                        )
                    }

                    (view as View).visibility = View.GONE
                    // The index must advance before showCurrentCard so the next word appears.
                    // isSwiping is cleared last, so new swipes wait until the card is replaced.
                    viewModel.currentIndex++
                    showCurrentCard()
                    isSwiping = false
                }
            }
        }
    }
}

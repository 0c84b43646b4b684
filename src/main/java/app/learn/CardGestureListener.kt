/*
 * Turns gestures on a learn card into actions. A fast, long enough horizontal fling reports a
 * swipe to the activity. A single tap stops speech and posts a card action for the word onto the
 * card's queue.
 */
package app.learn

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import entities.FavoriteItem
import app.helper.CardAction
import app.helper.TextToSpeechManager
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.other.AdaptiveMaterialCardView

class CardGestureListener(
    private val activity: LearnActivity,
    private val card: AdaptiveMaterialCardView,
    private val layout: LinearLayout,
    private val wordItem: FavoriteItem,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        event: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // With no down event there is no distance, so the fling is left unhandled.
        val deltaX = event?.let { e2.rawX - it.rawX } ?: return false
        // Both limits must pass: 150 px at 1200 px/s counts, but 150 px at 800 px/s does not. The
        // sign of deltaX gives the direction.
        if (Math.abs(deltaX) > 100 && Math.abs(velocityX) > 1000) {
            val isSwipedRight = deltaX > 0
            activity.onCardSwiped(
                card,
                layout,
                isSwipedRight
            )
            return true
        }
        return false
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        with (activity) {
            TextToSpeechManager.getInstance(this).stop()

            card.post(CardAction(card, this, wordItem, 2))
        }
        return true
    }
}

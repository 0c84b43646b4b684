/*
 * Drags a learn card with the finger and decides on release whether it was swiped. The start
 * positions live in FloatRef holders, so values set on ACTION_DOWN are read by later move and up
 * events. Every event is also passed to the gesture detector, so flings and taps are still seen.
 * The overlay layout shows the swipe hint only while the drag is past the slop.
 */
package app.learn

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import russian.english.translator.ui.activity.LearnActivity

class SwipeCardTouchListener(
    private val activity: LearnActivity,
    private val startX: Ref.FloatRef,
    private val startTranslationX: Ref.FloatRef,
    private val cardLayout: LinearLayout,
    private val gestureDetector: GestureDetector,
    private val swipeSlop: Float,
    private val cardWidth: Float,
    private val swipeHint: TextView,
) : View.OnTouchListener {
    override fun onTouch(target: View, event: MotionEvent): Boolean {
        // The card lying underneath ignores touches unless it is the last one
        if (activity.viewModel.currentIndex + 1 != activity.favorites.size &&
            target == activity.binding.cardContainer.getChildAt(0)
        ) {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The raw screen X and the card's current offset are saved, so the drag is
                // measured from where the touch began.
                startX.element = event.rawX
                startTranslationX.element = target.translationX
                cardLayout.visibility = View.GONE

                gestureDetector.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = event.rawX - startX.element
                // A move within swipeSlop puts the card back at rest and hides the hint, so small
                // jitters do not tilt it.
                if (Math.abs(dX) > swipeSlop) {
                    target.translationX = startTranslationX.element + dX
                    // Tilt grows with the drag: half a card width gives 7.5 degrees, and a full
                    // width gives 15.
                    target.rotation = target.translationX / cardWidth * 15f
                    cardLayout.visibility = View.VISIBLE
                    activity.updateSwipeHint(
                        cardLayout,
                        swipeHint,
                        dX,
                        cardWidth
                    )
                } else {
                    target.translationX = 0f
                    target.rotation = 0f
                    cardLayout.visibility = View.GONE
                }

                gestureDetector.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dX = event.rawX - startX.element
                // A release past a quarter of the card width counts as a swipe: with a 400 px
                // card, 120 px swipes and 90 px springs back over 200 ms.
                if (Math.abs(dX) > cardWidth * 0.25f) {
                    val isSwipedRight = dX > 0
                    activity.onCardSwiped(
                        target,
                        cardLayout,
                        isSwipedRight
                    )
                } else {
                    target.animate().translationX(0f).rotation(0f)
                        .setDuration(200)
                        .start()
                    cardLayout.visibility = View.GONE
                }

                gestureDetector.onTouchEvent(event)
            }

            else ->
                gestureDetector.onTouchEvent(event)
        }

        // performClick runs for every handled event, including each move.
        target.performClick()

        // Returning true keeps the rest of this gesture's events coming to this view.
        return true
    }
}

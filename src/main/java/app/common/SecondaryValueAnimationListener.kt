/*
 * Watches a slider's secondary-value animation and, when it ends normally, tells the slider's
 * listeners the new secondary value if it moved. Start clears and cancel sets the flag that
 * onAnimationEnd checks, and every end detaches the animator from the slider.
 */
package app.common

import android.animation.Animator
import core.ObserverIterator

class SecondaryValueAnimationListener(
    @JvmField val slider: SliderView
) : Animator.AnimatorListener {

    @JvmField
    var startValue: Float? = null

    @JvmField
    var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        slider.secondaryValueAnimator = null
        if (!cancelled) {
            val thumbSecondaryValue: Float? = slider.thumbSecondaryValue

            // Compares nullable values, so a change from null to a number or back counts as a
            // change, while an equal value notifies no one.
            if (startValue != thumbSecondaryValue) {
                notify(thumbSecondaryValue)
            }
        }
    }

    private fun notify(value: Float?) {
        val iterator = ObserverIterator(slider.listeners)
        while (iterator.hasNext()) {
            (iterator.next() as SliderListener).onSecondaryValueChanged(value)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
}

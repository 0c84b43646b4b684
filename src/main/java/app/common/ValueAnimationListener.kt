/*
 * Clears the slider's value animator whenever the animation ends and, unless it was cancelled
 * after its last start, passes startValue and the current thumb value to dispatchValueChange.
 */
package app.common

import android.animation.Animator

class ValueAnimationListener(
    @JvmField val slider: SliderView
) : Animator.AnimatorListener {

    @JvmField
    var startValue = 0f

    @JvmField
    var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        slider.valueAnimator = null
        if (!cancelled) {
            slider.dispatchValueChange(startValue, slider.thumbValue)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
}

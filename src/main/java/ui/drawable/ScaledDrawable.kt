/*
 * Wraps another drawable and draws it enlarged or shrunk by one factor on both axes, reporting
 * scaled intrinsic sizes. Bounds are divided by the factor before they reach the wrapped drawable,
 * and draw multiplies them back through the canvas. Alpha, color filter, opacity and animation
 * calls pass straight through.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

// Draws another drawable scaled by a fixed factor and forwards animation calls to it.
class ScaledDrawable(
    val drawable: Drawable,
    val scaleX: Float
) : Drawable(), Animatable, Drawable.Callback {
    /**
     * Both axes use the constructor's factor, so scaling keeps the aspect ratio.
     */
    val scaleY = scaleX

    init {
        // The wrapped drawable's invalidations and frame schedules reach this wrapper's view.
        drawable.callback = this
    }

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

    /** The wrapped drawable gets the bounds that draw's scale maps back onto these. */
    override fun onBoundsChange(bounds: Rect) {
        // For scale 2, bounds 0,0,100,50 become 0,0,50,25, which the canvas scale stretches back
        // to 100 by 50.
        drawable.setBounds(
            Math.round(bounds.left / scaleX), Math.round(bounds.top / scaleY),
            Math.round(bounds.right / scaleX), Math.round(bounds.bottom / scaleY)
        )
    }

    override fun draw(canvas: Canvas) {
        // restoreToCount in finally removes the scale even when the wrapped draw throws, so later
        // drawing on the canvas is unaffected.
        val saveCount = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * -1 means no intrinsic size and is passed through unscaled; for example, 24 at scale 1.5
     * reports 36.
     */
    override fun getIntrinsicWidth() = when (drawable.intrinsicWidth) {
        -1 -> -1
        else -> Math.round(drawable.intrinsicWidth * scaleX)
    }

    override fun getIntrinsicHeight() = when (drawable.intrinsicHeight) {
        -1 -> -1
        else -> Math.round(drawable.intrinsicHeight * scaleY)
    }

    override fun getOpacity(): Int {
        @Suppress("DEPRECATION")
        return drawable.opacity
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    /**
     * A wrapped drawable that is not Animatable makes start and stop do nothing and isRunning
     * report false.
     */
    override fun start() {
        (drawable as? Animatable)?.start()
    }

    override fun stop() {
        (drawable as? Animatable)?.stop()
    }

    override fun isRunning() = (drawable as? Animatable)?.isRunning ?: false
}

/*
 * Tests three helpers directly, without a screen. DispatchRunnable shows or hides
 * EmptyStateHolder's empty view. ZonedTimestamp converts to UTC and compares by instant.
 * ScaledDrawable passes scaled bounds and animation scheduling through to its inner drawable.
 */
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.DispatchRunnable
import model.ZonedTimestamp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recycler.EmptyStateHolder
import ui.drawable.ScaledDrawable
import java.util.TimeZone

/** Shared pieces that no screen reaches yet: the empty-state task, zoned times, the scaled drawable. */
@RunWith(RobolectricTestRunner::class)
class SharedPiecesTest {

    @Test
    fun emptyViewShowsOnlyForAnEmptyList() {
        var count = 0
        val holder = EmptyStateHolder()
        holder.emptyView = View(RuntimeEnvironment.getApplication())
        holder.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // count is read on every call, so the same adapter reports 0 first and then 2.
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // With 0 items the empty view shows; after count becomes 2, a new run hides it.
        DispatchRunnable(1, holder).run()
        assertEquals(View.VISIBLE, holder.emptyView.visibility)
        count = 2
        DispatchRunnable(1, holder).run()
        assertEquals(View.GONE, holder.emptyView.visibility)
    }

    @Test
    fun timesInZonesAheadOfUtcCompareByTheirInstant() {
        val plusOne = TimeZone.getTimeZone("GMT+01:00")
        // 13:00 at UTC+1 is 12:00 UTC
        val local = ZonedTimestamp(13 * 3600_000L, plusOne)
        assertEquals(12 * 3600_000L, local.utcTime)
        // Equality compares the instant, so 12:00 in UTC equals 13:00 at UTC+1.
        assertEquals(ZonedTimestamp(12 * 3600_000L, ZonedTimestamp.UTC), local)
    }

    @Test
    fun scaledDrawableHandsOnBoundsAndFrameSchedules() {
        val inner = ColorDrawable(Color.RED)
        ScaledDrawable(inner, 2f).setBounds(0, 0, 40, 20)
        // Bounds of 40 by 20 are divided by the scale 2 before reaching the inner drawable: 20 by
        // 10.
        assertEquals(Rect(0, 0, 20, 10), inner.bounds)

        val frames = AnimationDrawable()
        frames.addFrame(ColorDrawable(Color.RED), 100)
        frames.addFrame(ColorDrawable(Color.BLUE), 100)
        val wrapper = ScaledDrawable(frames, 2f)
        val scheduled = ArrayList<Runnable>()
        wrapper.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {}
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) { scheduled.add(what) }
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        wrapper.start()
        // AnimationDrawable schedules itself as the Runnable. The list holding exactly frames
        // shows that start() reached the inner drawable and that its scheduling went through the
        // wrapper's callback.
        assertEquals(listOf(frames), scheduled)
    }
}

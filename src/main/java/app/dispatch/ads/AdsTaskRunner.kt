/*
 * Runs one of several actions, chosen by the constant action code, when posted to a Handler. The
 * scheduled field serves two purposes: it guards against posting twice, and it is the boolean
 * handed to the target. For action 2 the flag is cleared at the end of the flush, so schedule can
 * post again for the next interval. Action 2 flushes and then zeroes the counters of a
 * StatsHolder. Every other action casts target to one fixed type and forwards the flag to it.
 */
package app.dispatch.ads

import app.counter.Counter
import app.logging.AdLogger
import app.stats.StatsHolder
import app.toggle.ToggleTarget

import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.google.android.gms.internal.ads.AE
import com.google.android.gms.internal.ads.Bs
import com.google.android.gms.internal.ads.Cm
import com.google.android.gms.internal.ads.EE
import com.google.android.gms.internal.ads.GE
import com.google.android.gms.internal.ads.Gj
import com.google.android.gms.internal.ads.Rb
import com.google.android.gms.internal.ads.Z5_2
import com.google.android.gms.internal.ads.fk

class AdsTaskRunner(
    val target: Any?,
    var scheduled: Boolean,
    val action: Int
) : Runnable {
    /**
     * Builds the stats flush runner (action 2), starting unscheduled so the first schedule call
     * posts it.
     */
    constructor(target: StatsHolder) : this(target, false, 2)

    /** Posts this runner to [handler] unless it is already scheduled. */
    fun schedule(handler: Handler) {
        // Calls made after a post and before action 2 clears the flag are dropped, so repeated
        // requests in one interval coalesce into a single run.
        if (!scheduled) {
            handler.post(this)
            scheduled = true
        }
    }

    override fun run() {
        when (action) {
            0 -> {
                val task = target as SignalTask
                val enabled = scheduled
                val startTime = System.currentTimeMillis()
                try {
                    // The flag is passed as the enabled argument; only a NullPointerException is
                    // caught, and any other exception propagates out of run.
                    SignalTask.create(task.source, task.options, enabled, task.extras).start()
                } catch (e: NullPointerException) {
                    val elapsed = System.currentTimeMillis() - startTime
                    // Reports code 2027 with the milliseconds spent before the failure; for
                    // example, a throw 15 ms after startTime reports 15.
                    task.reporter.report(2027, elapsed, e)
                }
            }
            1 -> {
                (target as ToggleTarget).setState(scheduled, false)
            }
            2 -> {
                val holder = target as StatsHolder
                // Holds the inner holder's lock so that the flush and the reset below happen as
                // one step for any other code locking the same object.
                synchronized(holder.inner as StatsHolder) {
                    val stats = holder.inner as StatsHolder
                    // Flush only when something has been counted
                    if ((stats.total as Counter).count > 0 ||
                        (stats.perKey as Map<*, *>).values.any { (it as Counter).count > 0 }
                    ) {
                        (holder.inner as StatsHolder).flush()
                    }
                    // After the optional flush, the time and count are zeroed on the inner
                    // counter, the total and every per-key counter, so the next interval starts
                    // from zero. The keys stay in the map.
                    val current = holder.inner as StatsHolder
                    val innerCounter = current.inner as Counter
                    innerCounter.time = 0L
                    innerCounter.count = 0
                    val totalCounter = current.total as Counter
                    totalCounter.time = 0L
                    totalCounter.count = 0

                    for (entry in (current.perKey as Map<*, *>).entries) {
                        val counter = entry.value as Counter
                        counter.time = 0L
                        counter.count = 0
                    }
                }
                // Cleared last, so a schedule call made during the flush still sees the runner as
                // pending and does not post it a second time.
                scheduled = false
            }
            3 -> {
                (target as Rb).v(scheduled)
            }
            4 -> {
                val owner = target as Gj
                val adView: Z5_2? = owner.u
                // With no associated view, the runner only logs the message and does nothing else.
                if (adView == null) {
                    AdLogger.log("Ad should be associated with an ad view before calling recordCustomClickGesture()")
                } else {
                    val layout: View = (adView as fk).c()
                    val viewMap = (owner.u as fk).p()
                    val clickInfo = (owner.u as fk).n()
                    val scaleType: ImageView.ScaleType = owner.j()
                    owner.l.o(null, layout, viewMap, clickInfo, scheduled, scaleType, 0)
                }
            }
            else -> {
                val player: GE = ((target as Bs).c as EE).b
                val current = player.Q
                val enabled = scheduled
                // The new value is written, and c(23, AE(5)) then b() are called, only when the
                // flag differs from the stored one; a second run with the same flag has no effect.
                if (current != enabled) {
                    player.Q = enabled
                    val event = AE(5)
                    val events: Cm = player.n
                    events.c(23, event)
                    events.b()
                }
            }
        }
    }
}

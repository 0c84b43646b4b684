/*
 * Holds an epoch time with a zone. Ordering, equality and hashing all use utcTime, the time minus
 * the zone's raw offset, so the zone plays no further part in comparisons. toString prints the
 * calendar fields as seen in that zone.
 */
package model

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * A time paired with the time zone it belongs to; instances are compared by the time shifted by the zone's raw offset.
 */
class ZonedTimestamp(
    val time: Long,
    val zone: TimeZone
): Comparable<ZonedTimestamp> {
    override fun compareTo(other: ZonedTimestamp) =
        with(utcTime) {
            other.utcTime.let { otherTime ->
                when {
                    this < otherTime -> -1
                    this == otherTime -> 0
                    else -> 1
                }
            }
        }
    val calendar by lazy(LazyThreadSafetyMode.NONE) {
        Calendar.getInstance(zone).apply {
            timeInMillis = this@ZonedTimestamp.time
        }
    }
    /**
     * Integer division cuts the offset to whole minutes: a raw offset of 19800000 ms gives 330
     * minutes, so 19800000 is subtracted. Daylight saving is not included.
     */
    val utcTime = time - (zone.rawOffset / 60000) * 60 * 1000
    override fun equals(other: Any?) = if (this === other) true else other is ZonedTimestamp && utcTime == other.utcTime
    override fun hashCode() = utcTime.hashCode()
    override fun toString() = with(calendar) {
        "${get(Calendar.YEAR)}-" + (get(Calendar.MONTH) + 1).toString().padStart(2, '0') +
            "-" + get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0') +
            " " + get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0') +
            ":" + get(Calendar.MINUTE).toString().padStart(2, '0') +
            ":" + get(Calendar.SECOND).toString().padStart(2, '0')
    }
    companion object {
        val UTC = SimpleTimeZone(0, "UTC")
    }
}

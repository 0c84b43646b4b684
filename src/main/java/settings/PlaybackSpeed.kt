package settings

import androidx.annotation.RawRes
import russian.english.translator.R

/** The stored playSpeed, with a sample sound read at that speed. */
enum class PlaybackSpeed(val label: String, val speed: Float, @RawRes val soundRes: Int) {
    SLOW("Slow", 0.75f, R.raw.sample_slow),
    NORMAL("Normal", 1.0f, R.raw.sample_normal),
    FAST("Fast", 1.25f, R.raw.sample_fast);

    companion object {
        /**
         * Matches the float exactly. Any other stored speed falls back to NORMAL, so 1.1 gives
         * NORMAL.
         */
        fun fromSpeed(speed: Float): PlaybackSpeed = entries.firstOrNull { it.speed == speed } ?: NORMAL
    }
}

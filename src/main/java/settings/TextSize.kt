/*
 * Links each stored text size in sp to its label; fromSize returns the exact match, or NORMAL when
 * none matches.
 */
package settings

/** The stored text_size: [size] in sp. */
enum class TextSize(val label: String, val size: Float) {
    SMALL("Small", 14f),
    NORMAL("Normal", 18f),
    LARGE("Large", 22f),
    HUGE("Huge", 26f);

    companion object {
        fun fromSize(size: Float): TextSize = entries.firstOrNull { it.size == size } ?: NORMAL
    }
}

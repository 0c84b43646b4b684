package model

/**
 * An ARGB color value that prints as "#AARRGGBB".
 */
class Color(
    val argb: Int
) {
    override fun toString() = toHex(argb)

    override fun equals(other: Any?): Boolean {
        (other as? Color)?.let { c -> return argb == c.argb }
        return false
    }

    override fun hashCode() = argb.hashCode()

    companion object {
        /** Converts an int to a "#AARRGGBB" representation of the argb (alpha, red, green, blue) color. */
        fun toHex(argb: Int): String = "#${Integer.toHexString(argb).padStart(8, '0').uppercase()}"
    }
}

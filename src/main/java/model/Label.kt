/*
 * Wraps a string that prints as itself and compares and hashes by that text.
 */
package model

class Label(
    val text: String
) {
    override fun toString() = text

    override fun equals(other: Any?): Boolean {
        (other as? Label)?.let { l -> return text == l.text }
        return false
    }

    override fun hashCode() = text.hashCode()
}

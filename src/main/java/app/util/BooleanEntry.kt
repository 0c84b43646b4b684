/*
 * Passes 3 and the Boolean to TypedEntry, keeping a reference string.
 */
package app.util

class BooleanEntry(value: Boolean, val reference: String) : TypedEntry(3, value)

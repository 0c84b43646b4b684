/*
 * Keeps up to maxSize objects in a stack backed by a fixed array. acquire pops the most recent
 * entry, or returns null when the pool is empty. release pushes one and drops it silently once
 * full, while releaseUnique first scans the stored entries and throws if the same instance is
 * already there.
 */
package pool

import pooled.PooledEntry

open class ObjectPool(maxSize: Int = 256) {
    val items: Array<Any?>
    var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any>(maxSize)
    }

    fun acquire(): Any? {
        return if (size > 0) {
            items[--size].also {
                items[size] = null
            }
        } else {
            null
        }
    }

    fun release(instance: PooledEntry?) {
        if (size < items.size) {
            items[size++] = instance
        }
    }

    fun releaseUnique(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        // Did not release!
        return false
    }
}

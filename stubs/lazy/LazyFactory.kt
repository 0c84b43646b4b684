// Stand-in for a library lazy-value factory: Kotlin's lazy.
package lazy

typealias LazyValue<T> = Lazy<T>

object LazyFactory {
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}

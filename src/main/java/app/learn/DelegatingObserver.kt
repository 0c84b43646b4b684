/*
 * Adapts a Kotlin function to a LiveData Observer that forwards every value; equality and hashing
 * follow the wrapped function, so two wrappers of one function match as the same observer.
 */
package app.learn

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver(val delegate: (Any?) -> Unit, val kind: Int) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()

    override fun hashCode(): Int = delegate.hashCode()
}

/*
 * Builds every requested view model with one lambda, and the cast is unchecked, so the lambda must
 * return the requested class.
 */
package app.translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a view model with [create]. */
class ViewModelFactory(private val create: () -> Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

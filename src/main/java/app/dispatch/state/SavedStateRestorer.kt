/*
 * Guards a one-time attachment of a saved-state helper to its owner. attach must run while the
 * owner's lifecycle is still INITIALIZED and only once. It invokes the callback and then registers
 * an observer that receives this instance.
 */
package app.dispatch.state

import app.callback.Callback
import app.lookup.ProviderMap
import androidx.savedstate.SavedStateRegistryOwner

import android.os.Bundle

import androidx.lifecycle.Lifecycle

class SavedStateRestorer(
    val owner: SavedStateRegistryOwner,
    val onAttach: Callback
) {
    var providerAttached = false
    var pendingState: Bundle? = null
    var isTornDown = false
    val providers: ProviderMap = ProviderMap(5)
    val components: LinkedHashMap<Any, Any> = LinkedHashMap()
    var isAllowingSavingState = true

    fun attach() {
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (providerAttached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        onAttach.invoke()
        owner.lifecycle.addObserver(AttachObserver(0, this))
        // Set only after the callback and observer registration succeed, so an exception from
        // either leaves attach callable again.
        providerAttached = true
    }
}

/*
 * Type 0 builds a new FavoritesViewModel on the fragment's activity; any other type, which
 * FavoritesClickListener uses as its clear confirmation, launches clearAll and returns Unit.
 */
package app.messages.dialog

import androidx.lifecycle.viewModelScope
import app.translate.FavoritesViewModel
import kotlinx.coroutines.launch
import russian.english.translator.ui.fragment.FavoritesFragment

class FavoritesViewModelFactory(
    private val fragment: FavoritesFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> return FavoritesViewModel(fragment.requireActivity())
            else -> {
                val vm = fragment.viewModel
                vm.viewModelScope.launch { vm.clearAll() }
                return Unit
            }
        }
    }
}
